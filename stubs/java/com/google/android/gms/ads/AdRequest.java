/*
 * Stand-in for Google Mobile Ads (play-services-ads): the SDK is not served here and no ad network
 * can be reached, so only what the app calls is held, acting as a filled ad with no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

/** A request: with no network to send it to, what the app sets on it changes no fill. */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;

    protected AdRequest() {
    }

    /** No device is registered for test ads here. */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {
        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public Builder setAdString(String adString) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
