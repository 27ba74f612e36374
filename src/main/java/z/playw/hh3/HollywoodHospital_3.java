/*
 * Main cocos2d-x activity for the game: it loads the native hh3 library, registers with
 * AndroidNDKHelper and exposes public methods taking a JSONObject as the entry points the native
 * code calls. Among other things, those methods drive interstitial ads (Chartboost first, AdMob as
 * fallback), Google Play Games leaderboards and achievements through a GameHelper, and a delayed
 * local reminder set with AlarmManager. Setup order matters: initInterstitialAdLib must run before
 * the ad methods do anything, and initGamePlayServicesLib creates and sets up mHelper, without
 * which the lifecycle forwarding and the Games calls are skipped. The offline toast text is
 * likewise empty until initGamePlayServicesLib runs.
 */
package z.playw.hh3;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chartboost.sdk.CBPreferences;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

import zed.playerx.hh3.basegameutils.GameHelper;

/**
 * The sign-in listener callbacks are empty, so each Games call checks mHelper.isSignedIn() itself
 * instead of relying on recorded state.
 */
public class HollywoodHospital_3 extends Cocos2dxActivity implements
        GameHelper.GameHelperListener {

    /**
     * Stays null until getGameHelper runs, which is why every lifecycle method and Games call
     * tests it first.
     */
    public GameHelper mHelper;

    /**
     * activity
     **/
    public static HollywoodHospital_3 hollywoodHospital_3;
    static String noNetwork = "";
    /**
     * Holds the dialog most recently built by showGooglePlayGamesDialog; the two callbacks dismiss
     * whatever it holds.
     */
    AlertDialog dialog;
    private Chartboost cbInterstitial;
    /**
     * Its adLoadFailed flag decides whether the Chartboost path or the AdMob path is taken in
     * prefetch and show.
     */
    private ChartBoostHelper cbHelper;
    static {
        // Runs once when the class is initialised, loading libhh3.so before any native code is
        // reached from onCreate.
        System.loadLibrary("hh3");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity as the receiver, so messages from native code reach its
        // JSONObject methods.
        AndroidNDKHelper.SetNDKReciever(this);
        // App rater:
        AppRater.app_launched(this.getApplicationContext());
        // Publishes this instance through the static field hollywoodHospital_3.
        hollywoodHospital_3 = this;
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bit sizes: RGB565 colour with
        // no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    /**
     * Reads the "callme" name, shows a fixed popup, then sends a message back to native code under
     * that name with no parameters; if the key is missing, the name stays null.
     */
    public void functionCallToAndroid(JSONObject paramsFromCPP) {
        Log.v("Sample Selector", "Passed Params are: "
                + paramsFromCPP.toString());
        String cppFunctionToBeCalled = null;
        try {
            cppFunctionToBeCalled = paramsFromCPP.getString("callme");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        new AlertDialog.Builder(this)
                .setMessage("This is a popup in Android")
                .setTitle("Hello NDK!").setNeutralButton("OK", null).show();

        // Call back something on cpp.
        AndroidNDKHelper.SendMessageWithParameters(cppFunctionToBeCalled, null);
    }

    // GAMEPLAY:

    private InterstitialAd mInterstitial;

    // -----------------life cycle------------//
    protected void onStart() {
        super.onStart();

        // Forwards to the helper only once it exists, so nothing is forwarded before the game
        // services are initialised.
        if (mHelper != null)
            mHelper.onStart(this);

    }

    protected void onStop() {
        super.onStop();
        if (mHelper != null)
            mHelper.onStop();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes every result on to the helper, including those for the request codes 1, 5001 and
        // 5002 used below.
        if (mHelper != null)
            mHelper.onActivityResult(requestCode, resultCode, intent);
    }

    protected void onResume() {
        super.onResume();

    }

    protected void onDestroy() {
        super.onDestroy();
        // Calls signOut on the helper when the activity is destroyed.
        if (mHelper != null)
            mHelper.signOut();
    }

    // Game play:

    public void registerLocalPushNotification(JSONObject jsonObject)
    {
    	try{
	    	// With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent
	    	// with the new "Alert" text, and setting an alarm with it replaces the earlier alarm
	    	// instead of adding another.
	    	Intent alarmIntent = new Intent(this, LocalPushNotificationReceiver.class);
	    	alarmIntent.putExtra("Alert", jsonObject.getString("Alert"));
	    	PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    	AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	    	// RTC_WAKEUP fires at wall-clock time now plus three days and wakes the device; a
	    	// missing "Alert" key throws before this line, so no alarm is set.
	    	alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Config.TIME_INTERVAL_FOR_NOTIFICATION , pendingIntent);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	return;
    }

    public void initOfferWall(JSONObject jObject)
    {
        return;
    }

    public void queryOfferWallCoins(JSONObject jsonObject)
    {
        return;
    }

    public void showOfferWall(JSONObject jsonObject)
    {
        return;
    }

    public void releaseOfferWall(JSONObject jsonObject)
    {
        return;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network gives false.
     */
    boolean isNetworkAvailable() {

        boolean available = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            available = true;
        }

        return available;
    }

    public void rateMyApp(JSONObject jsonObject) {

        System.out.println("");
        try {
            // parseBoolean yields true only for "true" in any case; any other text, such as "yes",
            // gives false. A missing key throws, is printed, and no dialog is shown.
            boolean forceShow = Boolean.parseBoolean(jsonObject
                    .getString("forceShow"));

            AppRater.showRateDialog(this, forceShow, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return;
    }

    public void getMoreGames(JSONObject jsonObject) {

        // The intent is started from a background thread; with no market app installed, the
        // ActivityNotFoundException is printed and nothing opens.
        final AsyncTask<Void, Void, Void> task_getMoreGames = new AsyncTask<Void, Void, Void>() {

            protected Void doInBackground(Void... arg0) {
                final String search_url = "market://search?q=pub:Example+Games+Studio";

                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse(search_url));
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        task_getMoreGames.execute();

        return;
    }

    public void initInterstitialAdLib(JSONObject jObject) {
        System.out.println("showInterstitialAd!! 1");
        try {
            // Each key is read in turn; the first missing key throws, so every later step is
            // skipped and both ad fields stay null.
            noNetwork = jObject.getString("networkerror");
            String cbAppID = jObject.getString("chartboost_app_id");
            String cbAppSign = jObject.getString("chartboost_app_sign");
            String admobInterstitialKey= jObject.getString("fullscreen_ad_id");
            admobInterstitialKey = admobInterstitialKey.replaceAll("\\/", "/");
            System.out.println("admobInterstitialKey-"+admobInterstitialKey);
            // Create InterstitialAd object
            mInterstitial = new InterstitialAd(this);
            mInterstitial.setAdUnitId( admobInterstitialKey );
            // Passing false makes every close of this ad call prefetchInterstitialAd again.
            mInterstitial.setAdListener( new ToastAdListener( this, false ) );

            cbInterstitial = Chartboost.sharedChartboost();
            cbHelper = new ChartBoostHelper( this );

            // cbHelper is created first so it can act as the delegate here and its adLoadFailed
            // flag can be read during prefetch.
            cbInterstitial.onCreate(this, cbAppID, cbAppSign, cbHelper );
            cbInterstitial.onStart( this );
            CBPreferences.getInstance().setImpressionsUseActivities( true );
            // Caches an ad straight away so one can be ready by the first show request.
            prefetchInterstitialAd(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return;
    }

    public void prefetchInterstitialAd(JSONObject jObject) {

        // Does nothing while offline. Chartboost is preferred; AdMob loads only when Chartboost is
        // absent or has failed. Example: Chartboost set up, adLoadFailed true and ads not removed,
        // so the first test fails and AdMob loads a new request.
        if( isNetworkAvailable() )
        {
            if ( cbInterstitial != null &&
                    !Cocos2dxHelper.AdsRemoved() &&
                    !cbHelper.adLoadFailed ) {
                cbInterstitial.cacheInterstitial();
            }
            else if ( mInterstitial != null && !Cocos2dxHelper.AdsRemoved() )
            {
                mInterstitial.loadAd( new AdRequest.Builder().build() );
            }
            System.out.println("showInterstitialAd!! 10");
        }

        return;
    }

    public void showInterstitialAd(JSONObject jObject) {
        // Same priority as prefetch, but with no network check; the AdMob ad is shown only once it
        // has finished loading.
        if ( cbInterstitial != null &&
                !Cocos2dxHelper.AdsRemoved() &&
                !cbHelper.adLoadFailed ) {
            cbInterstitial.showInterstitial();
        }
        else if( mInterstitial != null && mInterstitial.isLoaded() && !Cocos2dxHelper.AdsRemoved() )
        {
            mInterstitial.show();
        }
        return;
    }

    public void hideInterstitialAd(JSONObject jObject) {

        return;
    }

    /**
     * Releases only Chartboost; the AdMob object is kept, so later show and prefetch calls use the
     * AdMob path.
     */
    public void releaseInterstitialAdLib(JSONObject jObject) {

        if( cbInterstitial != null )
        {
            cbInterstitial.onDestroy( this );
            cbInterstitial = null;
        }

    }

    // Achievement and LeaderBoard
    static String nonetworkString = "";

    // achievement method. CPP code will call this method

    public void showAchievements(JSONObject jObject) {
        // While offline, the toast shows nonetworkString, which is empty until
        // initGamePlayServicesLib sets it.
        if (!isNetworkAvailable()) {

            Toast.makeText(this, nonetworkString, Toast.LENGTH_LONG).show();
        } else {
            showGooglePlayGamesDialog();
        }
    }

    public void showLeaderboard(JSONObject jObject) {
        if (!isNetworkAvailable()) {

            Toast.makeText(this, nonetworkString, Toast.LENGTH_LONG).show();
        } else {
            System.out.println("showLeaderboard 3");
            String strLevel = "";
            try {
                // Takes the single character at index 5 as a 1-based level: for a name such as
                // "board2", "2" is parsed and leaderboard_names[1] is used, so only levels 1 to 9
                // can be named.
                strLevel = jObject.getString("leadeBoardName").substring(5, 6);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            String[] leaderboardNames = getResources().getStringArray(
                    R.array.leaderboard_names);
            String leaderboardName = leaderboardNames[Integer
                    .parseInt(strLevel) - 1];
            if (mHelper != null) {
                if (mHelper.isSignedIn()) {

                    // Request code 1 comes back through onActivityResult to the helper.
                    startActivityForResult(
                            Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(),
                                    leaderboardName),
                            1);
                }
            }
        }
    }

    public void submitAchievment(JSONObject jObject) {
        String strAchievement = "";
        String percentComplete = "";
        try {

            // Takes the character at index 16 as a 1-based number: if it is "4",
            // achievement_names[3] is used.
            strAchievement = jObject.getString("AchievmentID")
                    .substring(16, 17);
            percentComplete = jObject.getString("Percent");
            System.out.println("submitAchiementID 2" + percentComplete);
         System.out.println("submitAchiementID 3"+strAchievement);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String[] achievementNames = getResources().getStringArray(
                R.array.achievement_names);
        String achievementName = achievementNames[Integer
                .parseInt(strAchievement) - 1];
        try {
            if (mHelper != null) {
                if (mHelper.isSignedIn()) {
                    // Increments the achievement by this many steps rather than setting a
                    // percentage: two calls with "25" add 50 steps.
                    Games.Achievements.increment(mHelper.getApiClient(),
                            achievementName, Integer.parseInt(percentComplete));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onSignInFailed() {

    }

    public void onSignInSucceeded() {

    }

    /**
     * Creates the helper once and returns the same instance afterwards; setup is left to
     * initGamePlayServicesLib.
     */
    public GameHelper getGameHelper() {
        if (mHelper == null) {
            System.out.println("getGameHelper 1");
            mHelper = new GameHelper(this, 1);
            System.out.println("getGameHelper 2");
        }
        return mHelper;
    }
    // google play services method.

    public void showGooglePlayGamesDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.gamecenter, null);
        builder.setView(layout);
        // Each call builds a new dialog and overwrites the reference, so the callbacks dismiss
        // only the latest one.
        dialog = builder.create();
        dialog.show();

    }

    /**
     * Runs on a background thread; dialog is assumed already created by showGooglePlayGamesDialog,
     * otherwise dismiss throws.
     */
    public void AchievementCallback(View v) {
        final AsyncTask<Void, Void, Void> task_AchievementCallback = new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... arg0) {
                if (mHelper != null) {
                    if (mHelper.isSignedIn()) {

                        startActivityForResult(
                                Games.Achievements.getAchievementsIntent(mHelper.getApiClient()),
                                5001);
                    }
                }

                dialog.dismiss();
                return null;

            }

        };
        task_AchievementCallback.execute();

    }

    /**
     * Opens the list of all leaderboards under request code 5002, with the same reliance on dialog
     * as AchievementCallback.
     */
    public void LeaderboardCallback(View v) {
        final AsyncTask<Void, Void, Void> task_LeaderboardCallback = new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... arg0) {

                if (mHelper != null) {
                    if (mHelper.isSignedIn()) {

                        startActivityForResult(
                                Games.Leaderboards.getAllLeaderboardsIntent(mHelper
                                        .getApiClient()),
                                5002);

                    }
                }

                dialog.dismiss();
                return null;

            }

        };
        task_LeaderboardCallback.execute();

    }

    public void initGamePlayServicesLib(JSONObject jObject) {
        try {
            // A missing key is printed and leaves the previous text in place.
            nonetworkString = jObject.getString("networkerror");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("nonetworkString-" + nonetworkString);
        // Creates and sets up the helper only on the first call, but onStart is forwarded on every
        // call.
        if (mHelper == null) {
            getGameHelper();
            mHelper.setup(this);

        }
        if (mHelper != null)
            mHelper.onStart(this);
    }

    public void submitScore(JSONObject jObject) {
        System.out.println("submitScore!!");
        String strLevel = "";
        int totalScore = 0;
        try {

            // Reads the character at index 10, unlike showLeaderboard, which uses index 5, so the
            // two methods expect different name layouts: an eleventh character of "3" selects
            // leaderboard_names[2].
            strLevel = jObject.getString("leadeBoardName").substring(10, 11);
            System.out.println("leader board name-" + strLevel);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {

            // A bad or missing score is printed and leaves totalScore at 0, which is still
            // submitted.
            totalScore = Integer.parseInt(jObject
                    .getString("totalScoreSubmit"));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String[] leaderboardNames = getResources().getStringArray(
                R.array.leaderboard_names);
        String leaderboardName = leaderboardNames[Integer
                .parseInt(strLevel) - 1];
        System.out.println("totalscore - " + totalScore);

        // If the player is not signed in, the score is dropped without notice.
        if (mHelper != null) {
            if (mHelper.isSignedIn()) {
                Games.Leaderboards.submitScore(mHelper.getApiClient(),
                        leaderboardName, totalScore);

            }
        }
    }

}
