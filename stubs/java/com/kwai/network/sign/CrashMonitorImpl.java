/*
 * Stand-in for an internal of the Kwai ads SDK (com.kwai.network), called by the SDK files that the
 * project holds in its package. The SDK is not served here and no ad network can be reached: only
 * the called members are held.
 */
package com.kwai.network.sign;

import android.util.Log;

/** Records crashes under a key; no server collects them here, so they go to the log. */
public class CrashMonitorImpl {
    public void record(String key, Object detail) {
        Log.w("CrashMonitor", key + ": " + detail);
    }
}
