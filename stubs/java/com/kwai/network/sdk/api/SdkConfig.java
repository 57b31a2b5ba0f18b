/*
 * Stand-in for the Kwai ads SDK (com.kwai.network): the SDK is not served here and no ad network can
 * be reached, so only the members that the app calls are held.
 */
package com.kwai.network.sdk.api;

public final class SdkConfig {
    private final KwaiInitCallback initCallback;

    private SdkConfig(KwaiInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public KwaiInitCallback getInitCallback() {
        return initCallback;
    }

    /** Only the init callback matters here; the app's ids name no reachable server. */
    public static final class Builder {
        private KwaiInitCallback initCallback;

        public Builder appId(String appId) {
            return this;
        }

        public Builder token(String token) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder appDomain(String appDomain) {
            return this;
        }

        public Builder appStoreUrl(String appStoreUrl) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setInitCallback(KwaiInitCallback callback) {
            initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(initCallback);
        }
    }
}
