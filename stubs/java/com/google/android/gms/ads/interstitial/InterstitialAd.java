/*
 * Stand-in for Google Mobile Ads (play-services-ads): the SDK is not served here and no ad network
 * can be reached, so only what the app calls is held, acting as a filled ad with no network.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIns;

public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandIns.deliver(callback, new InterstitialAd(adUnitId));
    }

    /** The stand-in shows no full-screen surface, so there are no system bars to hide. */
    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void show(Activity activity) {
        play(null);
    }
}
