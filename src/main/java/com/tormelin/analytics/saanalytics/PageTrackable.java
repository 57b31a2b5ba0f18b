/*
 * A page that analytics names by its page id.
 */
package com.tormelin.analytics.saanalytics;

public interface PageTrackable {
    String getPageId();
}
