/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class La {
    public static Object a(La a0, I2 a1) {
        return null;
    }
}
