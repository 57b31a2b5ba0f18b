/*
 * Stand-in for the Unity Ads SDK (com.unity3d): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.unity3d.services.ads;

public class UnityAdsImplementation {
    public static Object a(com.unity3d.ads.IUnityAdsLoadListener a0, String a1) {
        return null;
    }
}
