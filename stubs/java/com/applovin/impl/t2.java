/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but its class of this name
 * lacks members that the app calls
 * (its build was renamed otherwise): this file is built instead (tools/android.py leaves the SDK's out).
 * Only the called members are held; they do no SDK work, and nothing here starts the SDK.
 */
package com.applovin.impl;

public class t2 {
    public static Object C(com.applovin.adview.AppLovinAdViewEventListener a0, com.applovin.sdk.AppLovinAd a1, com.applovin.adview.AppLovinAdView a2, com.applovin.adview.AppLovinAdViewDisplayErrorCode a3) {
        return null;
    }

    public static Object E(com.applovin.mediation.MaxAdReviewListener a0, String a1, com.applovin.mediation.MaxAd a2) {
        return null;
    }

    public static Object p(Object a0, com.applovin.mediation.MaxAdRequestListener a1, String a2) {
        return null;
    }

    public static Object t(Object a0, com.applovin.mediation.MaxAdRevenueListener a1, com.applovin.mediation.MaxAd a2) {
        return null;
    }
}
