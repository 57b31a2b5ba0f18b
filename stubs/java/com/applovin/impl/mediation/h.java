/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but holds no class of this name
 * (its build was renamed otherwise). Only the called members are held, and they do no SDK work.
 */
package com.applovin.impl.mediation;

public class h {
    public static Object d(h a0, com.applovin.mediation.adapter.MaxSignalProvider a1, com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters a2, android.app.Activity a3, com.applovin.impl.d5 a4, com.applovin.impl.s4_2 a5) {
        return null;
    }
}
