/*
 * Stand-in for the Kwai ads SDK (com.kwai.network): the SDK is not served here and no ad network can
 * be reached, so only the members that the app calls are held.
 */
package com.kwai.network.sdk.api;

/**
 * Builds the SDK's loaders. The SDK's config and loader types stand in the app under its own
 * package names, so they are left generic here; the stand-in hands out no manager.
 */
public interface KwaiAdLoaderManager {
    <L> L buildInterstitialAdLoader(Object config);

    <L> L buildRewardAdLoader(Object config);
}
