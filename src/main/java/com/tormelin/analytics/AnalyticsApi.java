/*
 * Contract for one analytics backend: init and preInit setup, activity lifecycle hooks, several
 * logEvent overloads, app-link and install-referrer lookups, and remote config requests answered
 * through a RemoteConfigData callback.
 */
package com.tormelin.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tormelin.advertise.AdSdkType;

import analytics.AppLinkCallback;
import analytics.RemoteConfigData;

import java.util.Map;

public interface AnalyticsApi {
    String EVENT_IDENTITYLINK = "IdentityLink";

    /**
     * AnalyticsImpl reports FIREBASE here.
     */
    AdSdkType getSdkType();

    void handleAppLink(Context context, AppLinkCallback callback);

    void init(Context context);

    void logEvent(String eName);

    void logEvent(String name, String id);

    void logEvent(String eName, Map<String, String> eVars);

    /**
     * AnalyticsApiAdapter's map-only overload calls this with a null context, so implementations
     * must tolerate a null context.
     */
    void logEvent(Context context, String eName, Map<String, String> eVars);

    void onDestroy(Activity activity);

    void onEvent(Context context, String eventId, Bundle bundle);

    void onPause(Activity activity);

    void onReceive(Context context, Intent intent);

    void onResume(Activity activity);

    void oncCreate(Activity activity);

    void preInit(Context context);

    void requestInstallRefer(AppLinkCallback callBack);

    void requestRemoteConfig(RemoteConfigData callBack);
}
