package z.playw.hh3;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Chartboost's delegate: a failed load makes the activity fall back to AdMob, and a dismissed ad
 * is followed by the next prefetch.
 */
public class ChartBoostHelper implements ChartboostDelegate {
    private HollywoodHospital_3 activity;
    public boolean adLoadFailed = false;

    public ChartBoostHelper(HollywoodHospital_3 activity) {
        this.activity = activity;
    }

    public void didCacheInterstitial(String location) {
        // Each load overwrites the flag, so it describes only the latest attempt.
        adLoadFailed = false;
    }

    public void didFailToLoadInterstitial(String location) {
        adLoadFailed = true;
        activity.prefetchInterstitialAd(null);
    }

    public void didDismissInterstitial(String location) {
        activity.prefetchInterstitialAd(null);
    }
}
