/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but holds no class of this name
 * (its build was renamed otherwise). Only the called members are held, and they do no SDK work.
 */
package com.applovin.impl;

public class p5_2 {
    public static Object e(p5_2 a0, d5 a1, com.applovin.impl.c5_2.a_2 a2) {
        return null;
    }
}
