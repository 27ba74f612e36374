package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost ad SDK; there is no ad server. An interstitial loads when the app
 * id and signature are not empty, and fails through the delegate otherwise. Showing a loaded one
 * prints it and closes it at once through the delegate.
 */
public class Chartboost {
    private static final String LOCATION = "Default";
    private static final Chartboost shared = new Chartboost();
    private String appId;
    private String appSignature;
    private ChartboostDelegate delegate;
    private boolean cached;

    public static Chartboost sharedChartboost() {
        return shared;
    }

    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
        this.appId = appId;
        this.appSignature = appSignature;
        this.delegate = delegate;
        cached = false;
    }

    public void onStart(Activity activity) {
    }

    public void cacheInterstitial() {
        cached = !appId.isEmpty() && !appSignature.isEmpty();
        if (cached)
            delegate.didCacheInterstitial(LOCATION);
        else
            delegate.didFailToLoadInterstitial(LOCATION);
    }

    public void showInterstitial() {
        if (!cached)
            return;
        cached = false;
        System.out.println("Chartboost interstitial shown");
        delegate.didDismissInterstitial(LOCATION);
    }

    public void onDestroy(Activity activity) {
        delegate = null;
        cached = false;
    }
}
