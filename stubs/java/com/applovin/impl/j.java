/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.applovin.impl;

public class j {
    public static Object a(j a0, com.applovin.impl.j.b a1, String a2, String a3) {
        return null;
    }

    public static class b {
    }
}
