/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class Hc {
    public static Object a(Hc a0, com.inmobi.ads.AdMetaInfo a1, com.inmobi.ads.InMobiNative a2) {
        return null;
    }

    public static Object a(Hc a0, com.inmobi.ads.InMobiAdRequestStatus a1, com.inmobi.ads.InMobiNative a2) {
        return null;
    }

    public static Object a(Hc a0, gk a1, com.inmobi.ads.InMobiNative a2) {
        return null;
    }

    public static Object a(Hc a0, be a1, com.inmobi.ads.AdMetaInfo a2, com.inmobi.ads.InMobiNative a3) {
        return null;
    }

    public static Object a(Hc a0, com.inmobi.ads.InMobiNative a1) {
        return null;
    }

    public static Object b(Hc a0, com.inmobi.ads.InMobiNative a1) {
        return null;
    }

    public static Object c(Hc a0, com.inmobi.ads.InMobiNative a1) {
        return null;
    }

    public static Object d(Hc a0, com.inmobi.ads.InMobiNative a1) {
        return null;
    }

    public static Object e(Hc a0, com.inmobi.ads.InMobiNative a1) {
        return null;
    }

    public static Object f(Hc a0, com.inmobi.ads.InMobiNative a1) {
        return null;
    }

    public static Object g(Hc a0, com.inmobi.ads.InMobiNative a1) {
        return null;
    }

    public static Object h(Hc a0, com.inmobi.ads.InMobiNative a1) {
        return null;
    }
}
