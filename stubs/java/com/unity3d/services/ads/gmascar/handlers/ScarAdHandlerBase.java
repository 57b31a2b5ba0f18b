/*
 * Stand-in for the Unity Ads SDK (com.unity3d): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held. The SDK's handlers pass these events of a
 * Google ad on to Unity's own ad flow, which does not run here, so they do nothing.
 */
package com.unity3d.services.ads.gmascar.handlers;

/** The events of one Google ad that Unity's Google-ads bridge (SCAR) hears of. */
public class ScarAdHandlerBase {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int code, String message) {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToShow(int code, String message) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdClosed() {
    }
}
