/*
 * Stand-in for the AdMob mediation adapter for AppLovin (com.google.ads.mediation.applovin): not
 * served here, and the adapter is never started. The app names this listener type only.
 */
package com.google.ads.mediation.applovin;

public class AppLovinInitializer {
    public interface OnInitializeSuccessListener {
        void onInitializeSuccess();
    }
}
