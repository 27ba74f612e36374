package z.playw.hh3;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: `mvn -q test -Dtest=Launch -Dmessages=FILE`. Android (Robolectric) starts the main
 * activity from its launcher entry; then each line of FILE is one message of the native game in
 * the bridge's wire form, or "tap TEXT", the player tapping that button of the dialog on screen.
 * After each line it prints what the player would see.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private final Set<Dialog> dialogs = new HashSet<>();
    private int toasts;

    @Test
    public void run() throws Exception {
        // Started the way the home screen starts it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HollywoodHospital_3 activity = Robolectric.buildActivity(HollywoodHospital_3.class, launcher)
                .setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("started " + activity.getLocalClassName() + " showing "
                + content.getChildAt(0).getClass().getSimpleName());
        // The messages property is required; without it Paths.get fails with a
        // NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            System.out.println("> " + line);
            // "tap " is four characters, and the rest is the button text.
            if (line.startsWith("tap "))
                tap(line.substring(4));
            else
                AndroidNDKHelper.RecieveCppMessage(line);
            // Settled before printing, so the output shows the state after the line has been fully
            // handled.
            settle();
            show(activity);
        }
    }

    /** The dialog on screen, the last shown of those still showing. */
    static Dialog shownDialog() {
        // getShownDialogs also lists dismissed dialogs, so only those still showing count, and the
        // last one wins.
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing())
                shown = dialog;
        return shown;
    }

    /** Runs the UI thread's queue and waits for the background tasks it started. */
    static void settle() throws Exception {
        // First runs the handler messages, which may start background tasks.
        shadowOf(Looper.getMainLooper()).idle();
        // The serial executor runs tasks in order, so when this empty task finishes, every task
        // queued before it has finished too.
        FutureTask<Void> queued = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        queued.get();
        // Delivers what those tasks posted back, such as onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(HollywoodHospital_3 activity) throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Set.add and Set.remove report changes, so each dialog is printed once when shown and
            // once when closed.
            if (dialog.isShowing() && dialogs.add(dialog)) {
                System.out.println("dialog:" + describe(dialog));
            } else if (!dialog.isShowing() && dialogs.remove(dialog)) {
                System.out.println("dialog closed");
            }
        }
        // Only the latest text is printed, even when several toasts came in one step.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        IntentForResult started;
        // Drains all activities started in this step.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null)
            System.out.println("activity started: " + started.intent.toUri(0) + " request "
                    + started.requestCode);
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm;
        // Each alarm is fired at once and then settled, so its receiver posts its notification.
        // All notifications are listed after each alarm, so earlier ones repeat.
        while ((alarm = alarms.getNextScheduledAlarm()) != null) {
            System.out.println("alarm set for " + new Date(alarm.triggerAtTime) + "; the host fires it now");
            alarm.operation.send();
            settle();
            for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class))
                    .getAllNotifications())
                System.out.println("notification: " + n.extras.get(Notification.EXTRA_TITLE) + ": "
                        + n.extras.get(Notification.EXTRA_TEXT));
        }
    }

    /** The texts and buttons shown in a view, in order. */
    static List<TextView> texts(View view, List<TextView> texts) {
        // Depth-first in child order. Buttons are TextViews too, and hidden or empty ones are left
        // out.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), texts);
        else if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
            texts.add((TextView) view);
        return texts;
    }

    static String describe(Dialog dialog) {
        String shown = "";
        for (TextView text : texts(dialog.getWindow().getDecorView(), new ArrayList<>()))
            shown += " [" + text.getText() + "]";
        return shown;
    }

    /** The player taps the button with that text in the dialog on screen. */
    static void tap(String text) {
        // Needs a dialog on screen, or this throws a NullPointerException. Every view with that
        // exact text is clicked.
        for (TextView view : texts(shownDialog().getWindow().getDecorView(), new ArrayList<>()))
            if (view.getText().toString().equals(text))
                view.performClick();
    }
}
