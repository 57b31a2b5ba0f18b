/*
 * Stand-in for the Vungle (Liftoff) SDK (com.vungle.ads): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static Object c(UnclosedAdDetector a0) {
        return null;
    }
}
