/*
 * Stand-in for the Vungle (Liftoff) SDK (com.vungle.ads): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.vungle.ads;

public class AnalyticsClient {
    public static Object b() {
        return null;
    }

    public static Object c(com.vungle.ads.internal.protos.Sdk.SDKMetric.SDKMetricType a0, long a1, com.vungle.ads.internal.util.LogEntry a2, String a3) {
        return null;
    }
}
