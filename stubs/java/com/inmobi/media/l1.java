/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class l1 {
    public static Object a(l1 a0, kotlin.jvm.functions.Function0 a1, kotlin.jvm.functions.Function1 a2) {
        return null;
    }

    public static Object a(l1 a0, ci a1) {
        return null;
    }

    public static Object a(l1 a0) {
        return null;
    }

    public static Object b(l1 a0) {
        return null;
    }

    public static Object b(l1 a0, ci a1) {
        return null;
    }

    public static Object c(l1 a0) {
        return null;
    }

    public static Object d(l1 a0) {
        return null;
    }

    public static Object e(l1 a0) {
        return null;
    }
}
