/*
 * Where an analytics event comes from, as the Sensors API passes it on.
 */
package com.tormelin.analytics;

public enum ReportType {
}
