/*
 * Default AnalyticsApi implementation: lifecycle, preInit, install-referrer, remote-config and
 * getSdkType calls are handed to AnalyticsHooks static methods along with this instance, while the
 * remaining methods are no-ops for a subclass to override. oncCreate is final, so every subclass
 * keeps the hooked behaviour for it.
 */
package com.tormelin.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tormelin.advertise.AdSdkType;

import analytics.AnalyticsHooks;
import analytics.AppLinkCallback;
import analytics.RemoteConfigData;

import java.util.Map;

public abstract class AnalyticsApiAdapter implements AnalyticsApi {
    @Override
    public AdSdkType getSdkType() {
        // AnalyticsImpl overrides this and returns FIREBASE directly.
        return AnalyticsHooks.getSdkType(this);
    }

    @Override
    public final void oncCreate(Activity activity) {
        AnalyticsHooks.onPause(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        AnalyticsHooks.onResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        AnalyticsHooks.onStart(this, activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        AnalyticsHooks.onCreate(this, activity);
    }

    @Override
    public void preInit(Context context) {
        AnalyticsHooks.attachContext(this, context);
    }

    @Override
    public void requestInstallRefer(AppLinkCallback callBack) {
        AnalyticsHooks.handleAppLink(this, callBack);
    }

    /**
     * Empty default; requestInstallRefer does not reach it, since it goes to AnalyticsHooks
     * instead.
     */
    @Override
    public void handleAppLink(Context context, AppLinkCallback callBack) {
    }

    @Override
    public void requestRemoteConfig(RemoteConfigData callBack) {
        AnalyticsHooks.requestRemoteConfig(this, callBack);
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void onEvent(Context context, String eventId, Bundle bundle) {

    }

    @Override
    public void logEvent(String eventName, String note) {

    }

    @Override
    public void logEvent(String eventName) {

    }

    @Override
    public void logEvent(String eName, Map<String, String> eVars) {
        // Forwards with a null context; a subclass that overrides only the context overload still
        // receives map-only calls, but AnalyticsImpl overrides both, so this path is skipped
        // there.
        logEvent(null, eName, eVars);
    }

    @Override
    public void logEvent(Context context, String eName, Map<String, String> eVars) {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
