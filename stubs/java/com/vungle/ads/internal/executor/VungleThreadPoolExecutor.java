/*
 * Stand-in for the Vungle (Liftoff) SDK (com.vungle.ads): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {
    public static Object a(Object a0, Object a1) {
        return null;
    }
}
