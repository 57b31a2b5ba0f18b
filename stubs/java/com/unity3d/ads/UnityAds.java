/*
 * Stand-in for the Unity Ads SDK (com.unity3d): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.unity3d.ads;

public class UnityAds {
    public static Object a(IUnityAdsShowListener a0, String a1, Throwable a2) {
        return null;
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT
    }
}
