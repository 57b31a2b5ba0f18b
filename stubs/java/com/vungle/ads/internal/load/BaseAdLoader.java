/*
 * Stand-in for the Vungle (Liftoff) SDK (com.vungle.ads): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public static Object a(BaseAdLoader a0) {
        return null;
    }
}
