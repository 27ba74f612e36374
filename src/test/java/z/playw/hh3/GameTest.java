package z.playw.hh3;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.Shadows;

/** Starts the game as Launch does and plays the native game's part; keeps what is printed. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    ActivityController<HollywoodHospital_3> controller;
    HollywoodHospital_3 activity;

    @Before
    public void start() {
        // Autoflush makes each println reach the buffer at once, so printed() sees it.
        System.setOut(new PrintStream(printed, true));
        controller = Robolectric.buildActivity(HollywoodHospital_3.class).setup();
        activity = controller.get();
    }

    @After
    public void restore() {
        System.setOut(console);
        // The flag is static and would otherwise leak into the next test.
        Cocos2dxHelper.setAdsRemovedForTest(false);
    }

    /** A native message; its parameters may use single quotes. */
    void send(String method, String params) throws Exception {
        // The parameters are inserted as they are, so they must be a JSON value.
        AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"" + method
                + "\",\"calling_method_params\":" + params + "}");
        // Handling is posted to the main looper, so nothing happens until it runs.
        Launch.settle();
    }

    /** How often the text was printed so far. */
    int printed(String text) {
        // Quoting makes regex characters literal, and the limit -1 keeps trailing empty pieces.
        // For example, "ab ab" split on "ab" gives ["", " ", ""], so 3 - 1 = 2.
        return printed.toString().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /** What the dialog on screen shows, or null when none is. */
    String dialog() {
        return Launch.shownDialog() == null ? null : Launch.describe(Launch.shownDialog());
    }

    void tap(String text) throws Exception {
        Launch.tap(text);
        Launch.settle();
    }

    IntentForResult started() {
        // Each call takes the next started activity off the queue, so a second call returns a
        // later one or null.
        return Shadows.shadowOf(activity).getNextStartedActivityForResult();
    }
}
