/*
 * Stand-in for Google Mobile Ads (play-services-ads): the SDK is not served here and no ad network
 * can be reached, so only what the app calls is held, acting as a filled ad with no network.
 */
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdError;

/** Hears what a preloader does with its configuration; every event does nothing by default. */
public abstract class PreloadCallbackV2 {
    public void onAdsAvailable(PreloadConfiguration configuration) {
    }

    public void onAdsExhausted(PreloadConfiguration configuration) {
    }

    public void onAdFailedToPreload(String preloadId, AdError adError) {
    }
}
