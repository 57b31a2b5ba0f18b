/*
 * Stand-in for AppsFlyer's mediation network names, which the newest served af-android-sdk
 * (6.13.0) does not hold yet.
 */
package com.appsflyer;

public enum MediationNetwork {
    GOOGLE_ADMOB,
    APPLOVIN_MAX
}
