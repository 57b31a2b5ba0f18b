/*
 * The SDKs that ads, analytics and attribution come from; callers compare constants, switch on
 * them, list them in the debug spinner and store ordinals as a source kind.
 */
package com.tormelin.advertise;

public enum AdSdkType {
    NONE,
    ADMOB,
    MAX,
    FACEBOOK,
    TOP_ON,
    TRAD_PLUS,
    XH,
    SDK_101,
    APPSFLYER,
    GOOGLE,
    FIREBASE,
    SENSORS
}
