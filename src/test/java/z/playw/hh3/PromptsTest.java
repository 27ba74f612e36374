/*
 * Covers three prompts. The rate dialog's timing and answers, "more games" and "Rate" when no
 * store app exists, and the local notification. The notification's alarm is fired by hand, and the
 * test checks that its notification opens the main activity.
 */
package z.playw.hh3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The rate prompt, more games and the local notification. */
public class PromptsTest extends GameTest {
    /**
     * describe lists the dialog's texts in view order: title, message, then the Rate, Later and
     * "No, thanks" buttons.
     */
    private static final String RATE_DIALOG = " [Hospital Game] [If you enjoy this game, please take a"
            + " moment to rate it. Thanks for your support!] [Rate] [Later] [No, thanks]";

    /**
     * Writes the rater's preferences directly to fake a history. daysAgo is a long, so the product
     * is long arithmetic; for example, 4 days gives 4*24*3600*1000 = 345,600,000 ms before now.
     */
    private void launched(long launches, long daysAgo) {
        activity.getSharedPreferences("apprater", 0).edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000)
                .commit();
    }

    @Test
    public void forcedPromptRatesOnTheMarketAndAsksNoMore() throws Exception {
        send("rateMyApp", "{'forceShow':'true'}");
        assertEquals(RATE_DIALOG, dialog());
        tap("Rate");
        assertEquals("market://details?id=z.playw.hh3", started().intent.getDataString());
        // After Rate, even a history that would qualify gets no prompt, because the opt-out is
        // already saved.
        launched(5, 4);
        send("rateMyApp", "{'forceShow':'false'}");
        assertNull(dialog());
    }

    @Test
    public void withoutAStoreAppMoreGamesAndRateOpenNothingAndDoNotCrash() throws Exception {
        // Makes Robolectric throw when no activity can handle a started intent, imitating a device
        // without a store app.
        shadowOf(activity.getApplication()).checkActivities(true);
        RuntimeException[] crash = {null};
        // Runs background tasks in place and keeps any runtime exception, so a crash in
        // getMoreGames's background work fails the assertion below.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                crash[0] = e;
            }
        });
        send("getMoreGames", "{}");
        assertNull(crash[0]);
        send("rateMyApp", "{'forceShow':'true'}");
        tap("Rate");
        // The Rate tap still closes the dialog, even though the market intent could not start.
        assertNull(dialog());
    }

    @Test
    public void promptWaitsForLaunchesAndTime() throws Exception {
        // Only the single launch counted at setup is stored, which is not enough.
        send("rateMyApp", "{'forceShow':'false'}");
        assertNull(dialog());
        // Enough launches, but too little time has passed since the first one.
        launched(5, 2);
        send("rateMyApp", "{'forceShow':'false'}");
        assertNull(dialog());
        // Enough time has passed, but one launch short.
        launched(4, 4);
        send("rateMyApp", "{'forceShow':'false'}");
        assertNull(dialog());
        launched(5, 4);
        send("rateMyApp", "{'forceShow':'false'}");
        assertEquals(RATE_DIALOG, dialog());
    }

    @Test
    public void laterAsksAgainAndNeverStops() throws Exception {
        launched(5, 4);
        send("rateMyApp", "{'forceShow':'false'}");
        // Later saves nothing, so the next eligible call asks again.
        tap("Later");
        send("rateMyApp", "{'forceShow':'false'}");
        assertEquals(RATE_DIALOG, dialog());
        tap("No, thanks");
        send("rateMyApp", "{'forceShow':'false'}");
        assertNull(dialog());
        // "No, thanks" opens no store page.
        assertNull(started());
    }

    @Test
    public void notificationAlarmPostsTheAlertThatOpensTheGame() throws Exception {
        send("registerLocalPushNotification", "{'Alert':'Come back!'}");
        ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Allows one minute of slack between the alarm being set and this check.
        assertEquals(System.currentTimeMillis() + Config.TIME_INTERVAL_FOR_NOTIFICATION, alarm.triggerAtTime, 60000);
        alarm.operation.send();
        Launch.settle();
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class))
                .getNotification(1);
        assertEquals("Hospital Game", notification.extras.get(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back!", notification.extras.get(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens the game's main activity.
        assertEquals(HollywoodHospital_3.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
