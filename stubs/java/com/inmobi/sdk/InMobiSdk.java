/*
 * Stand-in for the InMobi SDK (com.inmobi): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.inmobi.sdk;

public class InMobiSdk {
    public static Object a(android.content.Context a0, SdkInitializationListener a1, String a2, org.json.JSONObject a3) {
        return null;
    }

    public static Object b() {
        return null;
    }
}
