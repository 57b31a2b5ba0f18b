/*
 * Stand-in for an R8-renamed internal of the Kwai ads SDK (com.kwai.network), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.kwai.network.sign;

public class gs {
    public static Object b(gs a0, com.kwai.network.a.is a1, b a2) {
        return null;
    }

    public static Object c(gs a0) {
        return null;
    }

    public static Object d(gs a0, java.lang.ref.WeakReference a1, java.util.Map a2) {
        return null;
    }

    public static class b {
    }
}
