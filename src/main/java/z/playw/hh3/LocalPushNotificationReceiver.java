/*
 * Posts the reminder when the alarm from registerLocalPushNotification fires: the title is the app
 * name, the text comes from the "Alert" extra, the default notification sound plays, and tapping
 * it opens the main activity and clears the notification.
 */
package z.playw.hh3;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class LocalPushNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	Intent startApp = new Intent(context, HollywoodHospital_3.class);
    	// Request code 0 and no flags give one shared PendingIntent for launching the activity.
    	PendingIntent contentIntent = PendingIntent.getActivity(context, 0, startApp, 0);
    	Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    	NotificationCompat.Builder notification  = new NotificationCompat.Builder(context)
    		.setSmallIcon(R.drawable.icon)
    		.setContentTitle(context.getText(R.string.app_name))
    		.setAutoCancel(true)
    		.setSound(defaultSoundUri)
    		.setContentText(intent.getStringExtra("Alert"));

    	notification.setContentIntent(contentIntent);
    	Notification n = notification.build();
    	// A fixed id of 1 makes each new reminder replace any one still showing.
    	manager.notify(1, n);
    }

}
