package com.chartboost.sdk;

/** Stand-in for the Chartboost ad SDK's preferences; the stand-in counts no impressions. */
public class CBPreferences {
    private static final CBPreferences instance = new CBPreferences();

    public static CBPreferences getInstance() {
        return instance;
    }

    public void setImpressionsUseActivities(boolean useActivities) {
    }
}
