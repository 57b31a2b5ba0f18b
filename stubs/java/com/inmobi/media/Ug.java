/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class Ug {
    public static Object a(Object a0, android.view.View a1) {
        return null;
    }

    public static Object b(Object a0, android.view.View a1) {
        return null;
    }

    public static Object c(Object a0, android.view.View a1) {
        return null;
    }

    public static Object d(Object a0, android.view.View a1) {
        return null;
    }

    public static Object e(Object a0, android.view.View a1) {
        return null;
    }

    public static Object f(Object a0, android.view.View a1) {
        return null;
    }

    public static Object g(Object a0, android.view.View a1) {
        return null;
    }

    public static Object h(Object a0, android.view.View a1) {
        return null;
    }
}
