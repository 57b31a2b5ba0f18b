/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class ja {
    public static Object a(ja a0, la a1, android.app.Activity a2) {
        return null;
    }

    public static Object a(ja a0, ci a1, android.content.Context a2) {
        return null;
    }

    public static Object a(ja a0, a6 a1) {
        return null;
    }

    public static Object a(ja a0) {
        return null;
    }

    public static Object b(ja a0) {
        return null;
    }

    public static Object c(ja a0) {
        return null;
    }

    public static Object d(ja a0) {
        return null;
    }

    public static Object e(ja a0) {
        return null;
    }
}
