/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class L0_2 {
    public static Object a(L0_2 a0) {
        return null;
    }

    public static Object a(L0_2 a0, android.app.Activity a1, long a2, boolean a3, Qh a4) {
        return null;
    }

    public static Object a(L0_2 a0, ci a1, long a2, boolean a3, Qh a4) {
        return null;
    }
}
