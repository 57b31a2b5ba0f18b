/*
 * Stand-in for the AppLovin SDK (com.applovin): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static Object b(MaxNativeAd a0, android.view.View a1) {
        return null;
    }

    public static Object c(MaxNativeAdView a0) {
        return null;
    }
}
