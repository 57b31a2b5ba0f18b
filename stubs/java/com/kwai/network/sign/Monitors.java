/*
 * Stand-in for an internal of the Kwai ads SDK (com.kwai.network), called by the SDK files that the
 * project holds in its package. The SDK is not served here and no ad network can be reached: only
 * the called members are held.
 */
package com.kwai.network.sign;

public final class Monitors {
    public static final CrashMonitorImpl crashMonitor = new CrashMonitorImpl();

    private Monitors() {
    }
}
