/*
 * Stand-in for Sensors Data's auto-track instrumentation (the served SensorsAnalyticsSDK holds no
 * such class): the calls that its build plugin put into click handlers. Nothing is recorded.
 */
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }
}
