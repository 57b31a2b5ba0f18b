/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.applovin.impl.sdk.network;

public class b {
    public static Object d(b a0) {
        return null;
    }

    public static Object e(b a0, d_2 a1, com.applovin.sdk.AppLovinPostbackListener a2) {
        return null;
    }
}
