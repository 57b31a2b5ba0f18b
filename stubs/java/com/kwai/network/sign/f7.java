/*
 * Stand-in for an R8-renamed internal of the Kwai ads SDK (com.kwai.network), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.kwai.network.sign;

public class f7 {
    public static Object a(f7 a0, com.kwai.network.sign.e0_2.c_2 a1, String a2, com.kwai.network.sign.e0_2.b a3) {
        return null;
    }

    public static Object a(String a0, com.kwai.network.sign.e0_2.c_2 a1, byte[] a2, com.kwai.network.sign.e0_2.b a3) {
        return null;
    }
}
