/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.mbridge.msdk.config.component.style;

public class StyleCpt {
    public static Object g(StyleCpt a0) {
        return null;
    }
}
