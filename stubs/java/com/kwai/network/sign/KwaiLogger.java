/*
 * Stand-in for an internal of the Kwai ads SDK (com.kwai.network), called by the SDK files that the
 * project holds in its package. The SDK is not served here and no ad network can be reached: only
 * the called members are held.
 */
package com.kwai.network.sign;

import android.util.Log;

/** The SDK's log; reports go to the log too, since no server collects them here. */
public final class KwaiLogger {
    private KwaiLogger() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void report(Throwable error) {
        Log.w("KwaiLogger", error);
    }
}
