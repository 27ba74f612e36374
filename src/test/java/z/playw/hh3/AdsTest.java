/*
 * Sends the interstitial messages the native game would send and counts what the ad libraries
 * print. Chartboost serves while its app id is set. AdMob, using the fullscreen_ad_id unit, serves
 * once Chartboost's load has failed or the library was released. Nothing loads while ads are
 * removed or there is no active network.
 */
package z.playw.hh3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;

public class AdsTest extends GameTest {
    private static final String CHARTBOOST = "Chartboost interstitial shown";
    private static final String ADMOB = "AdMob interstitial shown: ca-app-pub-1/2";

    private void init(String chartboostAppId) throws Exception {
        // The Java text `\\/` becomes the JSON escape `\/`, which parses to "/", so the unit id is
        // ca-app-pub-1/2, as ADMOB expects.
        send("initInterstitialAdLib", "{'networkerror':'No network','chartboost_app_id':'"
                + chartboostAppId + "','chartboost_app_sign':'sign','fullscreen_ad_id':'ca-app-pub-1\\/2'}");
    }

    @Test
    public void chartboostServesFirst() throws Exception {
        init("app");
        send("showInterstitialAd", "{}");
        send("showInterstitialAd", "{}");
        assertEquals(2, printed(CHARTBOOST));
        assertEquals(0, printed(ADMOB));
    }

    @Test
    public void admobServesWhenChartboostFailsAndReloadsAfterClose() throws Exception {
        // An empty Chartboost app id makes its load fail, so AdMob serves. Two prints from two
        // calls show AdMob loads again after each close.
        init("");
        send("showInterstitialAd", "{}");
        send("showInterstitialAd", "{}");
        assertEquals(2, printed(ADMOB));
    }

    @Test
    public void admobServesAfterRelease() throws Exception {
        init("app");
        send("releaseInterstitialAdLib", "{}");
        send("prefetchInterstitialAd", "{}");
        send("showInterstitialAd", "{}");
        assertEquals(1, printed(ADMOB));
    }

    @Test
    public void nothingLoadsWhileAdsAreRemovedOrOffline() throws Exception {
        Cocos2dxHelper.setAdsRemovedForTest(true);
        init("");
        send("showInterstitialAd", "{}");
        Cocos2dxHelper.setAdsRemovedForTest(false);
        // A null active network counts as offline for every init and show that follows.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        init("app");
        send("showInterstitialAd", "{}");
        init("");
        send("showInterstitialAd", "{}");
        assertEquals(0, printed(CHARTBOOST) + printed(ADMOB));
    }
}
