/*
 * Stand-in for a class of the AppLovin SDK (com.applovin).
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but its class of this name
 * lacks members that the app calls
 * (its build was renamed otherwise): this file is built instead (tools/android.py leaves the SDK's out).
 * Only the called members are held; they do no SDK work, and nothing here starts the SDK.
 */
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    public static Object t(com.applovin.impl.h5_2 a0) {
        return null;
    }
}
