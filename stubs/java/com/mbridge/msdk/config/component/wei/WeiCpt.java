/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.mbridge.msdk.config.component.wei;

public class WeiCpt {
    public static Object g(WeiCpt a0, Object a1) {
        return null;
    }
}
