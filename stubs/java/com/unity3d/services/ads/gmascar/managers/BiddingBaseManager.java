/*
 * Stand-in for the Unity Ads SDK (com.unity3d): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static Object a(BiddingBaseManager a0, Object a1) {
        return null;
    }

    public static Object b(BiddingBaseManager a0, String a1) {
        return null;
    }

    public static Object c(BiddingBaseManager a0) {
        return null;
    }
}
