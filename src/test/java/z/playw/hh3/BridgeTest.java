/*
 * Checks the bridge from both ends. After setup, the screen shows the GL view and one launch is
 * counted. A popup request shows its dialog and answers native code. Broken messages are dropped
 * without stopping later ones.
 */
package z.playw.hh3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class BridgeTest extends GameTest {

    @Test
    public void startShowsTheGlViewCountsTheLaunchAndTakesMessages() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(1, activity.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
        send("functionCallToAndroid", "{}");
        assertEquals(" [Hello NDK!] [This is a popup in Android] [OK]", dialog());
        // The answer to native code is printed with the parameters it carries; with none given,
        // that is an empty object.
        assertEquals(1, printed("hh3 native received: {}"));
    }

    @Test
    public void functionCallToAndroidShowsThePopupAndCallsNativeBack() throws Exception {
        send("functionCallToAndroid", "{'callme':'onPopup'}");
        assertEquals(" [Hello NDK!] [This is a popup in Android] [OK]", dialog());
        assertEquals(1, printed("hh3 native received: {\"calling_method_name\":\"onPopup\"}"));
    }

    @Test
    public void badMessagesAreDroppedAndTheNextRuns() throws Exception {
        // Text that is not JSON fails inside the JSONObject constructor, and an unknown name fails
        // in getMethod. Both are printed and caught, so the getMoreGames message after them still
        // opens the store search.
        AndroidNDKHelper.RecieveCppMessage("not json");
        send("noSuchMethod", "{}");
        send("showLeaderboard", "{'leadeBoardName':'L'}");
        send("getMoreGames", "{}");
        assertEquals("market://search?q=pub:Example+Games+Studio", started().intent.getDataString());
    }
}
