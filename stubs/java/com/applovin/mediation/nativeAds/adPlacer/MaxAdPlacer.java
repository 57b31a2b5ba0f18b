/*
 * Stand-in for the AppLovin SDK (com.applovin): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static Object a(MaxAdPlacer a0, int a1) {
        return null;
    }

    public static Object c(MaxAdPlacer a0) {
        return null;
    }
}
