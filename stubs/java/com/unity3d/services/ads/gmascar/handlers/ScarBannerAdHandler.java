/*
 * Stand-in for the Unity Ads SDK (com.unity3d): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.unity3d.services.ads.gmascar.handlers;

public class ScarBannerAdHandler extends ScarAdHandlerBase {
}
