/*
 * Stand-in for the AdMob mediation adapters (com.google.ads.mediation): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.google.ads.mediation.mintegral;

public class MintegralMediationAdapter {
    public static Object a(MintegralMediationAdapter a0, java.util.Map a1, android.content.Context a2, com.google.android.gms.ads.mediation.InitializationCompleteCallback a3) {
        return null;
    }
}
