/*
 * A screen that analytics names by its address.
 */
package com.tormelin.analytics.saanalytics;

public interface ScreenTrackable {
    String getScreenUrl();
}
