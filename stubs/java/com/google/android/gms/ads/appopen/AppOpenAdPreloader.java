/*
 * Stand-in for Google Mobile Ads (play-services-ads): the SDK is not served here and no ad network
 * can be reached, so only what the app calls is held, acting as a filled ad with no network.
 */
package com.google.android.gms.ads.appopen;

/** Nothing is preloaded here: each ad is loaded when it is asked for. */
public final class AppOpenAdPreloader {
    private AppOpenAdPreloader() {
    }

    public static AppOpenAd pollAd(String adUnitId) {
        return null;
    }

    public static boolean isAdAvailable(String adUnitId) {
        return false;
    }
}
