/*
 * Ad listener that, for interstitials, starts loading the next ad as soon as one is closed; the
 * other ad events are ignored.
 */
package z.playw.hh3;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener
{
    private HollywoodHospital_3 mContext;
    private boolean isBannerAd;

    public ToastAdListener( Context context, boolean isBannerAd )
    {
        // The cast requires the context to be the game activity; any other context throws
        // ClassCastException.
        this.mContext = (HollywoodHospital_3)context;
        // The interstitial passes false, so onAdClosed prefetches the next one.
        this.isBannerAd = isBannerAd;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        switch (errorCode)
        {
            case 0:
            {
                break;
            }
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        // Banner listeners skip this, so only closed interstitials trigger a new prefetch.
        if( isBannerAd==false )
        {
            mContext.prefetchInterstitialAd(null);
        }
    }

    @Override
    public void onAdLeftApplication() {
    }
}
