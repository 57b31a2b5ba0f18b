package adload;

import ad.AdEvent;

/** Told that a slot's ad was loaded, and of the ad's events. */
public interface AdLoadCallback {
    void onAdLoaded();

    void onAdEvent(AdEvent event);
}
