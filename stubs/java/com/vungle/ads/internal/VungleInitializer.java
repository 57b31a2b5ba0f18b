/*
 * Stand-in for the Vungle (Liftoff) SDK (com.vungle.ads): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.vungle.ads.internal;

public class VungleInitializer {
    public static Object a(VungleInitializer a0, android.content.Context a1, String a2, kotlin.Lazy a3) {
        return null;
    }

    public static Object b(VungleInitializer a0) {
        return null;
    }
}
