/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class y3 {
    public static Object a(y3 a0, android.view.ViewGroup a1, vo a2) {
        return null;
    }

    public static Object a(y3 a0, android.view.View a1) {
        return null;
    }
}
