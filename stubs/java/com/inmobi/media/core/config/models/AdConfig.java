/*
 * Stand-in for the InMobi SDK (com.inmobi): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.inmobi.media.core.config.models;

public class AdConfig {
    public static class WebAssetCacheConfig {
    }
}
