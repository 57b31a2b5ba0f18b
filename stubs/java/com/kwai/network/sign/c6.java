/*
 * Stand-in for an R8-renamed internal of the Kwai ads SDK (com.kwai.network), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.kwai.network.sign;

public class c6 {
    public static Object a(c6 a0, com.kwai.network.sign.jn.b a1, com.kwai.network.sign.d0_2.a_2 a2) {
        return null;
    }

    public static Object b(c6 a0, com.kwai.network.sign.jn.f a1, com.kwai.network.sign.d0_2.a_2 a2, int a3, int a4, int a5, int a6) {
        return null;
    }

    public static Object c(c6 a0, com.kwai.network.sign.jn.e_2 a1, com.kwai.network.sign.d0_2.a_2 a2) {
        return null;
    }

    public static boolean d(c6 a0, com.kwai.network.sign.jn.c_2 a1, com.kwai.network.sign.d0_2.a_2 a2, int a3, int a4) {
        return false;
    }
}
