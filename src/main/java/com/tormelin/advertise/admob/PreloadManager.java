/*
 * Per-ad-unit preload control: query a unit's status code, start preloading with a configuration
 * and listener, or cancel by unit id.
 */
package com.tormelin.advertise.admob;

import com.google.android.gms.ads.preload.PreloadConfiguration;

public interface PreloadManager {
    int getPreloadStatus(String adUnitId);
    void preload(String adUnitId, PreloadConfiguration preloadConfig, PreloadListener adListener);
    void cancel(String adUnitId);
}
