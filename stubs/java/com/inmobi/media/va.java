/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class va {
    public static Object a(ci a0, va a1, String a2) {
        return null;
    }

    public static Object a(va a0, Ne a1) {
        return null;
    }

    public static Object a(va a0, Ff a1, ci a2) {
        return null;
    }

    public static Object a(va a0, int a1) {
        return null;
    }
}
