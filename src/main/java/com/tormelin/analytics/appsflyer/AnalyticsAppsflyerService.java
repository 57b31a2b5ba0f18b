/*
 * Declares a contract to start, stop, simulate an activity switch and set a deep-link listener.
 */
package com.tormelin.analytics.appsflyer;

import android.content.Context;

import analytics.AppLinkCallback;

public interface AnalyticsAppsflyerService {
    void simulateActivitySwitch(Context context);

    void setDeepLinkListener(AppLinkCallback callback);

    void start(Context context);

    void stop(Context context);
}
