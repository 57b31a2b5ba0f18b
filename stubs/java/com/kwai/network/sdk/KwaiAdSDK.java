/*
 * Stand-in for the Kwai ads SDK (com.kwai.network): the SDK is not served here and no ad network can
 * be reached, so only the members that the app calls are held.
 */
package com.kwai.network.sdk;

import android.content.Context;

import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.KwaiInitCallback;
import com.kwai.network.sdk.api.SdkConfig;

public final class KwaiAdSDK {
    private KwaiAdSDK() {
    }

    public static String getSDKVersion() {
        return "1.0.0";
    }

    /** Starts at once: the config's callback hears of the start, then of success on the main thread. */
    public static void init(Context context, SdkConfig config) {
        KwaiInitCallback callback = config.getInitCallback();
        if (callback != null) {
            callback.onStart();
            new android.os.Handler(android.os.Looper.getMainLooper()).post(callback::onSuccess);
        }
    }

    /** No ad can be loaded from Kwai here, so there is no loader manager. */
    public static KwaiAdLoaderManager getKwaiAdLoaderManager() {
        return null;
    }
}
