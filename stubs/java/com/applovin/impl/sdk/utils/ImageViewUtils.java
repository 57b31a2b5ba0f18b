/*
 * Stand-in for the AppLovin SDK (com.applovin): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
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
