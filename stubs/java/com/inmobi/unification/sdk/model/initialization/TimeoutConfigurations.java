/*
 * Stand-in for the InMobi SDK (com.inmobi): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.inmobi.unification.sdk.model.initialization;

public class TimeoutConfigurations {
    public static Object a(org.json.JSONObject a0, int a1) {
        return null;
    }
}
