/*
 * A page that analytics names by its page id and title.
 */
package com.tormelin.analytics.saanalytics;

public interface PageTrackable {
    String getPageId();

    CharSequence getTitle();
}
