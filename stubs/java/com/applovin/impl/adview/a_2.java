/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but holds no class of this name
 * (its build was renamed otherwise). Only the called members are held, and they do no SDK work.
 */
package com.applovin.impl.adview;

public class a_2 {
    public static Object o(a_2 a0, String a1, String a2) {
        return null;
    }

    public static Object r(a_2 a0, int a1) {
        return null;
    }
}
