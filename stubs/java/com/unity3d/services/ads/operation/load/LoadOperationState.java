/*
 * Stand-in for the Unity Ads SDK (com.unity3d): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
    public static Object b(LoadOperationState a0, com.unity3d.ads.UnityAds.UnityAdsLoadError a1, String a2) {
        return null;
    }
}
