/*
 * Stand-in for Google Mobile Ads (play-services-ads): the SDK is not served here and no ad network
 * can be reached, so only what the app calls is held, acting as a filled ad with no network.
 */
package com.google.android.gms.ads.rewarded;

/** Nothing is preloaded here: each ad is loaded when it is asked for. */
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

public final class RewardedAdPreloader {
    private RewardedAdPreloader() {
    }

    public static RewardedAd pollAd(String adUnitId) {
        return null;
    }

    public static boolean isAdAvailable(String adUnitId) {
        return false;
    }

    /** No preloading starts here: it answers false, and no ad becomes available. */
    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        return false;
    }

    public static boolean destroy(String preloadId) {
        return false;
    }

    public static int getNumAdsAvailable(String preloadId) {
        return 0;
    }
}
