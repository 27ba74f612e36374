package com.chartboost.sdk;

/** Stand-in for the Chartboost ad SDK's delegate: the interstitial callbacks the game uses. */
public interface ChartboostDelegate {
    void didCacheInterstitial(String location);

    void didFailToLoadInterstitial(String location);

    void didDismissInterstitial(String location);
}
