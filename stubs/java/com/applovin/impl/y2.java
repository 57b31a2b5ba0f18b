/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.applovin.impl;

public class y2 {
    public static Object t(h5_2 a0) {
        return null;
    }

    public static Object u(h5_2 a0) {
        return null;
    }

    public static Object v(h5_2 a0) {
        return null;
    }

    public static Object x(h5_2 a0) {
        return null;
    }

    public static Object y(h5_2 a0) {
        return null;
    }
}
