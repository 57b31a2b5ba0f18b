/*
 * Stand-in for an R8-renamed internal of the Kwai ads SDK (com.kwai.network), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.kwai.network.sign;

public class sn {
    public static Object a(sn a0) {
        return null;
    }

    public static Object b(sn a0, Object a1) {
        return null;
    }

    public static Object c(sn a0, Runnable a1) {
        return null;
    }
}
