/*
 * Stand-in for Google Mobile Ads (play-services-ads): the SDK is not served here and no ad network
 * can be reached, so only what the app calls is held, acting as a filled ad with no network.
 */
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdRequest;

/** What a preloader is asked to keep ready: the ad unit and its request. */
public final class PreloadConfiguration {
    private final String adUnitId;
    private final AdRequest adRequest;

    private PreloadConfiguration(String adUnitId, AdRequest adRequest) {
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public static final class Builder {
        private final String adUnitId;
        private AdRequest adRequest;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setAdRequest(AdRequest adRequest) {
            this.adRequest = adRequest;
            return this;
        }

        public PreloadConfiguration build() {
            return new PreloadConfiguration(adUnitId, adRequest);
        }
    }
}
