/*
 * Stand-in for the Vungle (Liftoff) SDK (com.vungle.ads): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.vungle.ads.internal.protos;

public class Sdk {
    public static class SDKMetric {
        public enum SDKMetricType {
            UNKNOWN_METRIC_TYPE
        }
    }
}
