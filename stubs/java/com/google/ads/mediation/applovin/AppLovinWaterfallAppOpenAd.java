/*
 * Stand-in for the AdMob mediation adapters (com.google.ads.mediation): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.google.ads.mediation.applovin;

public class AppLovinWaterfallAppOpenAd {
    public static Object a(AppLovinWaterfallAppOpenAd a0, String a1) {
        return null;
    }
}
