/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class ci {
    public static Object a(ci a0) {
        return null;
    }

    public static Object a(ci a0, boolean a1) {
        return null;
    }

    public static Object a(ki a0) {
        return null;
    }

    public static Object a(org.json.JSONObject a0) {
        return null;
    }

    public static Object a(String a0, java.util.Map a1) {
        return null;
    }

    public static Object b(ki a0) {
        return null;
    }

    public static Object c(ki a0) {
        return null;
    }
}
