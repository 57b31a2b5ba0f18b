/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but holds no class of this name
 * (its build was renamed otherwise). Only the called members are held, and they do no SDK work.
 */
package com.applovin.impl.sdk;

public class c_2 {
    public static Object b(c_2 a0, Object a1, com.applovin.impl.sdk.c_2.c_3 a2, com.applovin.impl.sdk.c_2.a_2 a3) {
        return null;
    }

    public static class a_2 {
    }

    public interface b {
        Object a(a_2 result);
    }

    public static class c_3 {
    }
}
