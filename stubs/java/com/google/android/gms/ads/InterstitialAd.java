package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK's interstitial; there is no ad server. An ad loads when the ad unit
 * id is not empty, and fails through the listener otherwise. Showing a loaded one prints it and
 * closes it at once through the listener.
 */
public class InterstitialAd {
    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Here an empty id fails through the listener; real AdMob throws IllegalStateException.
        loaded = !adUnitId.isEmpty();
        if (loaded)
            listener.onAdLoaded();
        else
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        System.out.println("AdMob interstitial shown: " + adUnitId);
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
