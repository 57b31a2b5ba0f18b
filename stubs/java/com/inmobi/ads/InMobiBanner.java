/*
 * Stand-in for the InMobi SDK (com.inmobi): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.inmobi.ads;

public class InMobiBanner {
    public static Object a(InMobiBanner a0, byte[] a1) {
        return null;
    }
}
