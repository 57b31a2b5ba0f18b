/*
 * Stand-in for one type of Xiaomi's GetApps install-referrer library (com.miui.referrer, not served
 * by any registry here), which af-android-sdk uses when present. A device's runtime loads the SDK's
 * listener class without it; the JVM refuses, so the SDK's init failed. Only this listener type is
 * given: the client class stays absent, so the SDK finds no GetApps referrer and goes on without
 * it, as on a device without the library.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
