/*
 * Receives the app's real-time config once ConfigLoader has fetched it. Java, so implementers may
 * take the config as nullable or not.
 */
package com.fenlevel.config;

import com.fenlevel.network.data.AppRealTimeConfig;

public interface ConfigCallback {
    void onConfigUpdated(AppRealTimeConfig config);
}
