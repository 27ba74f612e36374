package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's helper. Ad removal is bought in the game's store, which is
 * not here: nothing is bought, so ads are not removed unless a test says otherwise.
 */
public class Cocos2dxHelper {
    private static boolean adsRemoved = false;

    public static boolean AdsRemoved() {
        return adsRemoved;
    }

    /** For tests only. */
    public static void setAdsRemovedForTest(boolean removed) {
        adsRemoved = removed;
    }
}
