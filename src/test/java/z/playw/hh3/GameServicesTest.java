/*
 * Drives achievements, leaderboards, score and achievement submission through native-style
 * messages. Started activities, toasts and printed submissions show what the player gets. One test
 * covers the online and signed-in path, one an offline device that only toasts, and one an
 * activity torn down before any request.
 */
package z.playw.hh3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class GameServicesTest extends GameTest {
    /**
     * Prefix of the action names on the intents these tests check.
     */
    private static final String GAMES = "com.google.android.gms.games.SHOW_";

    @Test
    public void gamecenterButtonsOpenAchievementsAndLeaderboards() throws Exception {
        send("initGamePlayServicesLib", "{'networkerror':'No network'}");
        send("showAchievements", "{}");
        assertEquals(" [Achievements] [Leaderboards]", dialog());
        tap("Achievements");
        IntentForResult started = started();
        assertEquals(GAMES + "ACHIEVEMENTS", started.intent.getAction());
        // The two screens are told apart by request code: 5001 for achievements and 5002 for
        // leaderboards.
        assertEquals(5001, started.requestCode);
        // Tapping either button also closes the choice dialog.
        assertNull(dialog());
        send("showAchievements", "{}");
        tap("Leaderboards");
        started = started();
        assertEquals(GAMES + "LEADERBOARDS", started.intent.getAction());
        assertEquals(5002, started.requestCode);
        assertNull(dialog());
    }

    @Test
    public void leaderboardsAndAchievementsArePickedByTheirDigit() throws Exception {
        send("initGamePlayServicesLib", "{'networkerror':'No network'}");
        // The key is spelled leadeBoardName, as the game sends it. The digit in the name picks the
        // board, so Level3 gives LEADERBOARD_ID_3.
        send("showLeaderboard", "{'leadeBoardName':'Level3'}");
        assertEquals("LEADERBOARD_ID_3", started().intent.getStringExtra("leaderboardId"));
        send("submitScore", "{'leadeBoardName':'LevelBoard2','totalScoreSubmit':'1200'}");
        assertEquals(1, printed("Games: score 1200 on LEADERBOARD_ID_2"));
        // Percent is passed on as the number of steps to add, so '2' prints "+2" for
        // ACHIEVEMENT_ID_4.
        send("submitAchievment", "{'AchievmentID':'AchievementLevel4','Percent':'2'}");
        assertEquals(1, printed("Games: achievement ACHIEVEMENT_ID_4 +2"));
    }

    @Test
    public void offlineToastsTheNetworkError() throws Exception {
        send("initGamePlayServicesLib", "{'networkerror':'No network'}");
        // From here on the device has no network, so each request shows the networkerror text
        // given at init instead of opening anything.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        send("showAchievements", "{}");
        assertEquals("No network", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        send("showLeaderboard", "{'leadeBoardName':'Level3'}");
        // One toast per request: the earlier showAchievements and this showLeaderboard.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(started());
    }

    @Test
    public void signedOutOpensAndSubmitsNothing() throws Exception {
        send("initGamePlayServicesLib", "{'networkerror':'No network'}");
        // After the activity is paused, stopped and destroyed, no request may start a screen or
        // submit anything.
        controller.pause().stop().destroy();
        send("showLeaderboard", "{'leadeBoardName':'Level3'}");
        send("submitScore", "{'leadeBoardName':'LevelBoard2','totalScoreSubmit':'1200'}");
        send("submitAchievment", "{'AchievmentID':'AchievementLevel4','Percent':'2'}");
        assertNull(started());
        // Every submission line starts with "Games: ", so this counts both score and achievement
        // output.
        assertEquals(0, printed("Games: "));
    }
}
