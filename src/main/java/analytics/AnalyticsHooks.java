/*
 * Supplies static default behaviour for AnalyticsApi hooks. Every lifecycle, context, app-link and
 * remote-config hook ignores its arguments and returns at once, and the SDK type query answers
 * AdSdkType.NONE.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.analytics.AnalyticsApi;

public abstract class AnalyticsHooks {
    /**
     * The api argument is ignored, so every caller gets NONE.
     */
    public static AdSdkType getSdkType(AnalyticsApi api) {
        return AdSdkType.NONE;
    }

    public static void onCreate(AnalyticsApi api, Activity activity) { }

    public static void onStart(AnalyticsApi api, Activity activity) { }

    public static void onResume(AnalyticsApi api, Activity activity) { }

    public static void onPause(AnalyticsApi api, Activity activity) { }

    public static void attachContext(AnalyticsApi api, Context context) { }

    public static void handleAppLink(AnalyticsApi api, AppLinkCallback callback) { }

    public static void requestRemoteConfig(AnalyticsApi api, RemoteConfigData remoteConfigData) { }
}
