/*
 * Stand-in for the InMobi SDK (com.inmobi): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.inmobi.ads;

public class InMobiAudio {
    public static Object a(InMobiAudio a0) {
        return null;
    }
}
