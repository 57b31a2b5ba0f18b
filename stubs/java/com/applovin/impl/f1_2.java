/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but holds no class of this name
 * (its build was renamed otherwise). Only the called members are held, and they do no SDK work.
 */
package com.applovin.impl;

public class f1_2 {
    public static Object a(f1_2 a0, java.util.List a1, androidx.browser.customtabs.CustomTabsSession a2) {
        return null;
    }

    public static Object b(f1_2 a0, g1_2 a1, androidx.browser.customtabs.CustomTabsSession a2) {
        return null;
    }

    public static Object c(f1_2 a0, com.applovin.impl.adview.a_2 a1, android.app.Activity a2, android.net.Uri a3) {
        return null;
    }

    public static Object d(f1_2 a0, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl a1, android.app.Activity a2, android.net.Uri a3) {
        return null;
    }
}
