/*
 * Stand-in for a class of the AppLovin SDK (com.applovin).
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but its class of this name
 * lacks members that the app calls
 * (its build was renamed otherwise): this file is built instead (tools/android.py leaves the SDK's out).
 * Only the called members are held; they do no SDK work, and nothing here starts the SDK.
 */
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static Object d(MaxFullscreenAdImpl a0, String a1, String a2, android.app.Activity a3) {
        return null;
    }

    public static Object m(MaxFullscreenAdImpl a0) {
        return null;
    }

    public static Object o(MaxFullscreenAdImpl a0, String a1, String a2, android.app.Activity a3, android.view.ViewGroup a4, androidx.lifecycle.Lifecycle a5) {
        return null;
    }

    public static Object p(MaxFullscreenAdImpl a0, android.app.Activity a1, android.content.Context a2, com.applovin.impl.i a3) {
        return null;
    }

    public static class b {
        public static void b(b listener, String adUnitId, com.applovin.mediation.MaxError error) {
        }

        public static void c(b listener, com.applovin.impl.c3_2 ad, com.applovin.mediation.MaxAd maxAd) {
        }

        public static void d(b listener) {
        }
    }
}
