/*
 * Stand-in for a class of the AppLovin SDK (com.applovin).
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but its class of this name
 * lacks members that the app calls
 * (its build was renamed otherwise): this file is built instead (tools/android.py leaves the SDK's out).
 * Only the called members are held; they do no SDK work, and nothing here starts the SDK.
 */
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static Object d(String a0, com.applovin.impl.sdk.k_2 a1, android.widget.ImageView a2, android.net.Uri a3) {
        return null;
    }

    public static Object f(com.applovin.impl.sdk.k_2 a0, android.graphics.Bitmap a1, android.widget.ImageView a2) {
        return null;
    }
}
