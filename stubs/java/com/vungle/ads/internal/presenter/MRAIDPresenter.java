/*
 * Stand-in for the Vungle (Liftoff) SDK (com.vungle.ads): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static Object b(MRAIDPresenter a0, long a1, long a2) {
        return null;
    }
}
