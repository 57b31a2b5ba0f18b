/*
 * Receives the collector's events, with their data.
 */
package com.tormelin.shennong.trace;

import java.util.Map;

public interface IReportCallback {
    void onReport(String event, Map map);
}
