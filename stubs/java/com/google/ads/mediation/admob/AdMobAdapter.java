/*
 * Stand-in for the AdMob mediation adapters (com.google.ads.mediation): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
