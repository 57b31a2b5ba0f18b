package com.fenlevel.advertise;

import java.util.List;

/**
 * Told the ads of a load request once they are at hand (from the cache or loaded).
 */
public interface AdLoadListener {
    void onAdsReady(List ads);
}
