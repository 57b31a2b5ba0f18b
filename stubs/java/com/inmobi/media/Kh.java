/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class Kh {
    public static Object a(android.webkit.GeolocationPermissions.Callback a0, String a1, android.content.DialogInterface a2, int a3) {
        return null;
    }

    public static Object a(android.webkit.JsResult a0, android.content.DialogInterface a1, int a2) {
        return null;
    }

    public static Object b(android.webkit.GeolocationPermissions.Callback a0, String a1, android.content.DialogInterface a2, int a3) {
        return null;
    }

    public static Object b(android.webkit.JsResult a0, android.content.DialogInterface a1, int a2) {
        return null;
    }

    public static Object c(android.webkit.JsResult a0, android.content.DialogInterface a1, int a2) {
        return null;
    }
}
