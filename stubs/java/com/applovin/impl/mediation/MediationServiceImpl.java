/*
 * Stand-in for the AppLovin SDK (com.applovin): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.applovin.impl.mediation;

public class MediationServiceImpl {
    public static Object g(MediationServiceImpl a0, com.applovin.impl.s4_2 a1, h a2, MaxAdapterParametersImpl a3, com.applovin.impl.d5 a4, android.app.Activity a5) {
        return null;
    }
}
