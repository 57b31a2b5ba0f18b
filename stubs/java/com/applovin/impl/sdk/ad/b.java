/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but its class of this name
 * lacks members that the app calls
 * (its build was renamed otherwise): this file is built instead (tools/android.py leaves the SDK's out).
 * Only the called members are held; they do no SDK work, and nothing here starts the SDK.
 */
package com.applovin.impl.sdk.ad;

public class b {
    public static Object D(com.applovin.impl.h5_2 a0) {
        return null;
    }

    public static Object J(com.applovin.impl.h5_2 a0) {
        return null;
    }

    public static Object N(com.applovin.impl.h5_2 a0) {
        return null;
    }

    public static Object a(e_2 a0, com.applovin.impl.h5_2 a1) {
        return null;
    }

    public static Object t(com.applovin.impl.h5_2 a0) {
        return null;
    }

    public static Object u(com.applovin.impl.h5_2 a0) {
        return null;
    }

    public static Object x(b a0, android.view.MotionEvent a1, com.applovin.impl.h5_2 a2) {
        return null;
    }

    public static Object z(com.applovin.impl.h5_2 a0) {
        return null;
    }
}
