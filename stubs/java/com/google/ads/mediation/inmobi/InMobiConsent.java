/*
 * Stand-in for the AdMob mediation adapters (com.google.ads.mediation): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.google.ads.mediation.inmobi;

public class InMobiConsent {
    /** The InMobi adapter is never started here, so there is no one to hand the consent to. */
    public static void updateGDPRConsent(org.json.JSONObject consent) {
    }
}
