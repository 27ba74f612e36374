/*
 * Keeps a launch count, the first launch time and an opt-out flag in the "apprater" shared
 * preferences. app_launched updates them on each start, and showRateDialog reads them to decide
 * whether to ask. Rate and "No, thanks" both set the opt-out flag, after which counting stops too;
 * Later changes nothing.
 */
package z.playw.hh3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Counts launches and asks the player to rate the game once enough launches and time have passed,
 * until the player rates it or says never.
 */
public class AppRater {
    private static final String PREFS = "apprater";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String FIRST_LAUNCH = "date_firstlaunch";

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, 0);
        // Once the player has opted out, launches are no longer counted.
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false))
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(LAUNCH_COUNT, prefs.getLong(LAUNCH_COUNT, 0) + 1);
        // Zero means no first launch is stored yet, so the time is written only once and the
        // waiting period runs from the first counted launch.
        if (prefs.getLong(FIRST_LAUNCH, 0) == 0)
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        editor.commit();
    }

    public static void showRateDialog(final Activity mContext, boolean forceShow, JSONObject jsonObject) {
        final SharedPreferences prefs = mContext.getSharedPreferences(PREFS, 0);
        // forceShow skips all three checks, including the opt-out flag. Without it, the dialog
        // needs enough launches and enough time since the first launch.
        if (!forceShow && (prefs.getBoolean(DONT_SHOW_AGAIN, false)
                || prefs.getLong(LAUNCH_COUNT, 0) < Config.LAUNCHES_UNTIL_RATE_PROMPT
                || System.currentTimeMillis() < prefs.getLong(FIRST_LAUNCH, 0) + Config.MILLIS_UNTIL_RATE_PROMPT))
            return;

        // The positive and negative buttons share this listener and save the opt-out before
        // `which` is checked. This means Rate still counts as answered when no store app can take
        // the intent.
        final DialogInterface.OnClickListener never = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + Config.APP_PKG_NAME)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.app_name)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, never)
                .setNeutralButton(R.string.rate_later, null)
                .setNegativeButton(R.string.rate_never, never).show();
    }
}
