/*
 * Stand-in for AppsFlyer's optional License Verification library (com.appsflyer.lvl, not served by
 * any registry here), which af-android-sdk calls when present. A device's runtime loads the SDK's
 * listener class without it and the SDK goes on without a check; the JVM refuses to load that
 * class, so the SDK's start failed. This gives the two names the SDK links to; checkLicense answers
 * as the absent library does (it throws, and the SDK goes on without a licence check).
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        throw new UnsupportedOperationException("AppsFlyer LVL is not available");
    }
}
