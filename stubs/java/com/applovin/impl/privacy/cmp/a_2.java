/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but holds no class of this name
 * (its build was renamed otherwise). Only the called members are held, and they do no SDK work.
 */
package com.applovin.impl.privacy.cmp;

public class a_2 {
    public static Object d(com.applovin.impl.k0_2 a0, com.applovin.impl.privacy.cmp.a_2.a_3 a1, a_2 a2, com.google.android.ump.FormError a3) {
        return null;
    }

    public static class a_3 {
    }
}
