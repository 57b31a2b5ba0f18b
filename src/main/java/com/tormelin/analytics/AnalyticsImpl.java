/*
 * Firebase backend for AnalyticsApi. init creates the FirebaseAnalytics instance once and queues a
 * StartupTask; requestRemoteConfig stores a RemoteConfigData callback and queues another, and
 * callback() copies every remote config value to a string and applies the defaultURL,
 * defaultPayURL and replaceURL keys to app-wide settings. Only chosen events reach Firebase:
 * admob_ onEvent ids, four named events, select_content items, map events and non-AdMob
 * impressions with nonzero revenue.
 */
package com.tormelin.analytics;

import app.webview.HideWaitingTask;

import app.view.cache.EventBus;

import app.router.TaskDispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tormelin.advertise.AdSdkType;
import com.facebook.appevents.g_2;
import com.google.android.gms.measurement.AppMeasurementJobService;
import com.google.auto.service.AutoService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.fenlevel.account.AdFlowController;
import com.fenlevel.dialog.ActionRouter;

import app.webview3.DeviceConfig;

import storage.kv.KeyValueStore;

import analytics.AppLinkCallback;
import analytics.RemoteConfigData;
import analytics.RemoteConfigListener;
import analytics.StartupTask;

import app.callback.MultiPurposeListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.locale2.AdConfig2;

import app.payment.PayConstants;

import util.StringUtil;

/**
 * AutoService writes a META-INF/services entry for AnalyticsApi, so ServiceLoader can create this
 * class through its implicit no-argument constructor.
 */
@AutoService(AnalyticsApi.class)
public class AnalyticsImpl extends AnalyticsApiAdapter {
    private final AdSdkType FIRE_BASE = AdSdkType.FIREBASE;

    private final String TAG = "firebase_analytics";
    /**
     * Null until init runs; the methods that check it drop events silently before then.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set only by requestRemoteConfig; a later call replaces the earlier callback.
     */
    private RemoteConfigData callBack;

    // Static access to private members for helper tasks.
    public static AdSdkType getFireBase(AnalyticsImpl impl) {
        return impl.FIRE_BASE;
    }

    /**
     * Runs callback, which does nothing until requestRemoteConfig has stored a callback.
     */
    public static void runCallback(AnalyticsImpl impl) {
        impl.callback();
    }

    public static void runRegisterRemoteConfigUpdate(AnalyticsImpl impl) {
        impl.registerRemoteConfigUpdate();
    }

    @Override
    public AdSdkType getSdkType() {
        return AdSdkType.FIREBASE;
    }

    @Override
    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        if (this.mFirebaseAnalytics == null) {
            this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        }
        // The app instance id arrives asynchronously on the returned Task; init does not wait for
        // it.
        this.mFirebaseAnalytics.getAppInstanceId().addOnCompleteListener(new AdFlowController(21));

        EventBus.execute(new StartupTask(this, 0));

        FirebaseCrashlytics.getInstance().setUserId(com.facebook.appevents.i.getDeviceId());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {
        if (activity == null) {
            return;
        }
        Context context = activity.getApplicationContext();
        // Any activity's destruction stops the measurement job service; stopService just returns
        // false when it is not running.
        Intent intent = new Intent(context, AppMeasurementJobService.class);
        context.stopService(intent);
    }

    @Override
    public void onEvent(Context context, String eventId, Bundle eventAttrMap) {
        // Checked first because startsWith on null would throw.
        if (eventId == null) {
            return;
        }

        // Only admob_ ids reach Firebase, with the bundle passed through as given; for example
        // admob_click is logged while reward_done is dropped.
        if (eventId.startsWith("admob_")) {
            if (this.mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent(eventId, eventAttrMap);
            }
        }
    }

    @Override
    public void logEvent(Context context, String eventId, Map<String, String> eventAttrMap) {
        super.logEvent(context, eventId, eventAttrMap);
        // eventId must be non-null, since a String switch throws NullPointerException on null;
        // only AdImpression is handled, and eventAttrMap must then be non-null.
        switch (eventId) {
            case "AdImpression":
                String platform = eventAttrMap.get("ad_platform");
                // AdMob impressions stop here, so only other platforms produce ad_impression
                // through this method.
                if ("admob".equals(platform))
                    break;

                double revenue;
                // A missing or malformed impressionValue throws and is caught as revenue 0; for
                // example "0.0015" yields 0.0015, while "abc" or an absent key yields 0 and no
                // event.
                try {
                    revenue = Double.parseDouble(eventAttrMap.get("impressionValue"));
                } catch (Throwable e) {
                    revenue = 0;
                }

                String adPlatform = eventAttrMap.get("ad_platform");
                String ad_source = eventAttrMap.get("ad_source");
                if (ad_source == null) {
                    ad_source = "";
                }
                String currency = eventAttrMap.get("currency");
                if (com.facebook.appevents.cloudbridge.c_2.g(currency)) {
                    currency = "USD";
                }
                String format = eventAttrMap.get("ad_format");
                String adUnitName = eventAttrMap.get("ad_unit_name");

                // Zero revenue, whether parsed or defaulted, logs nothing; any nonzero value,
                // negative included, is sent as Firebase's ad_impression with value and currency.
                if (revenue != 0 && this.mFirebaseAnalytics != null) {
                    Bundle _params = new Bundle();
                    _params.putDouble("value", revenue);
                    _params.putString("ad_platform", adPlatform);
                    _params.putString("ad_unit_name", adUnitName);
                    _params.putString("ad_format", format);
                    _params.putString("ad_source", ad_source);
                    _params.putString("currency", currency);
                    mFirebaseAnalytics.logEvent("ad_impression", _params);
                }
                break;
        }
    }

    @Override
    public void logEvent(String eName, Map<String, String> eVars) {
        // Each map entry becomes a string Bundle entry, e.g. {book_id=42} gives book_id "42";
        // eVars must be non-null once Firebase is set up, and nothing is forwarded to the context
        // overload.
        if (this.mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            for (String key : eVars.keySet()) {
                bundle.putString(key, eVars.get(key));
            }
            mFirebaseAnalytics.logEvent(eName, bundle);
        }
    }

    @Override
    public void logEvent(String eName) {
        // Only these four names are logged, without parameters; other names are ignored and a null
        // name throws.
        switch (eName) {
            case "ChapterCountSix":
            case "UnlockChapters":
            case "AddToBookshelf":
            case "ClickNewRechargeItem":
                if (this.mFirebaseAnalytics != null) {
                    mFirebaseAnalytics.logEvent(eName, null);
                }
                break;
        }
    }

    @Override
    public void logEvent(String itemId, String itemName) {
        // Item selections are always sent as select_content with content_type "image"; the bundle
        // is built even when nothing will be logged.
        Bundle _params = new Bundle();
        _params.putString("item_id", itemId);
        _params.putString("item_name", itemName);
        _params.putString("content_type", "image");
        if (this.mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent("select_content", _params);
        }
    }

    @Override
    public void requestRemoteConfig(RemoteConfigData remoteConfig) {
        this.callBack = remoteConfig;

        EventBus.execute(new StartupTask(this, 1));
    }

    @Override
    public void handleAppLink(Context context, AppLinkCallback callBack) {

        if (callBack == null) {
            return;
        }
        Activity activity = g_2.INSTANCE.getActivity(context);
        if (activity == null) {
            return;
        }
        WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.getIntent())
                .addOnSuccessListener(new MultiPurposeListener(this, activityRef, callBack, false, 21))
                .addOnFailureListener(new ActionRouter(this, 22, callBack, false));
    }

    private void registerRemoteConfigUpdate() {
        // One hour is 3600 seconds; fetches sooner than that after the last one are served from
        // the cached config.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1))
                        .build();
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings);

        FirebaseRemoteConfig.getInstance().addOnConfigUpdateListener(new RemoteConfigListener(this));
    }

    private void callback() {
        if (callBack == null) {
            return; // 跳过
        }

        // 配置更新
        Map<String, FirebaseRemoteConfigValue> source = FirebaseRemoteConfig.getInstance().getAll();

        // Every value is copied in its string form; null entries are skipped.
        HashMap<String, String> remoteConfig = new HashMap<>();
        for (String key : source.keySet()) {
            FirebaseRemoteConfigValue value = source.get(key);
            if (value != null) {
                remoteConfig.put(key, value.asString());
            }
        }

        // TaskDispatcher's target must be an AdConfig2 or the cast throws; when enabled, the
        // copied map goes to a HideWaitingTask posted 3000 ms later.
        if (((AdConfig2) TaskDispatcher.getInstance().target).enabled) {
            EventBus.postDelayed(new HideWaitingTask(remoteConfig, 18), 3000);
        }

        String baseUrl = null == remoteConfig.get("defaultURL") ? "" : String.valueOf(remoteConfig.get("defaultURL"));
        // Only the host is stored: a value with a scheme and host keeps just the host, while one
        // without a scheme has no host and leaves base_url unchanged.
        if (!TextUtils.isEmpty(baseUrl)) {
            String host = Uri.parse(baseUrl).getHost();
            if (!TextUtils.isEmpty(host)) {
                KeyValueStore.getStore("setting").putString("base_url", host);
            }
        }

        // A missing or empty key leaves payBaseUrl and payUrlFormat as they were.
        String payUrl = null == remoteConfig.get("defaultPayURL") ? "" : String.valueOf(remoteConfig.get("defaultPayURL"));
        if (!TextUtils.isEmpty(payUrl)) {
            PayConstants.payBaseUrl = payUrl;
            // The template has seven placeholders, two %d then five %s, which a formatter must
            // fill in that order.
            PayConstants.payUrlFormat = StringUtil.concat(new StringBuilder(), PayConstants.payBaseUrl, "?MerchantID=%d&AppID=%d&ParserVer=%s&Ver=%s&SessionID=%s&DynamicAppKey=%s&Sign=%s");
        }

        String replaceUrl = null == remoteConfig.get("replaceURL") ? "" : String.valueOf(remoteConfig.get("replaceURL"));
        if (!com.facebook.appevents.cloudbridge.c_2.g(replaceUrl)) {
            DeviceConfig.parseCookies(replaceUrl);
        }
    }
}
