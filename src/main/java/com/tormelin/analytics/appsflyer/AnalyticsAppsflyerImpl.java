/*
 * Connects the AppsFlyer SDK to the app's analytics interface. init starts the SDK, registers a
 * ConversionListener for install attribution and a DeepLinkHandler for deep links, then polls for
 * the AppsFlyer UID. Install and deep-link results meet their callbacks through paired fields:
 * whichever of data or callback arrives second triggers delivery, and both are then cleared.
 * logEvent turns a few named app events into AppsFlyer in-app events or ad-revenue reports. The
 * static bridge methods give the listener classes and DelayedTask access to private state.
 */
package com.tormelin.analytics.appsflyer;

import app.view.cache.EventBus;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.impl.S0_2;
import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;
import com.tormelin.advertise.AdSdkType;
import com.tormelin.analytics.AnalyticsApi;
import com.tormelin.analytics.AnalyticsApiAdapter;
import com.facebook.appevents.cloudbridge.c_2;
import com.google.auto.service.AutoService;

import analytics.AppLinkData;
import analytics.Logger;
import analytics.AppLinkCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@AutoService(AnalyticsApi.class)
public class AnalyticsAppsflyerImpl extends AnalyticsApiAdapter {

    private static final String TAG = "appsflyer_analytics";
    public static final String AF_DP = "af_dp";
    public static boolean DEBUG = false;
    public static final String APPSFLYER_APP_KEY = "APPSFLYER_APP_KEY";

    /**
     * Results waiting for a callback; a listener sets each one, it is delivered once a matching
     * callback exists, and it is then cleared to null.
     */
    AppLinkData installLinkData;
    AppLinkData deepLinkData;

    /**
     * Callbacks waiting for a result; a new request replaces any callback that has not yet been
     * served.
     */
    AppLinkCallback installLinkCallBack;
    AppLinkCallback deepLinkCallBack;

    /**
     * Shared result with only the type set, handed out when there is no attribution or deep link;
     * every such delivery passes this same instance.
     */
    AppLinkData NULL_LINK = createLinkData();

    /**
     * True from subscribeDeepLink until DeepLinkHandler receives a result, so handleAppLink does
     * not subscribe again while a lookup is pending.
     */
    private boolean hasRequestDeepLink = false;

    /**
     * Set in init; the UID polling reads it, so polling needs init to have run first.
     */
    Context applicationContext;

    private AppLinkData createLinkData() {
        AppLinkData act = new AppLinkData();
        act.type = AdSdkType.APPSFLYER.ordinal();
        return act;
    }

    /**
     * Serializes the map with fastjson and reparses the text into an org.json object; throws
     * JSONException if that text is not a JSON object.
     */
    private JSONObject parse(Map<String, Object> values) throws JSONException {
        String json = com.alibaba.fastjson.JSON.toJSONString(values);
        return new JSONObject(json);
    }

    private void subscribeDeepLink() {
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        hasRequestDeepLink = true;
        instance.subscribeForDeepLink(new DeepLinkHandler(this));
    }

    /**
     * Reads the AppsFlyer UID. When c_2.g(appsFlyerId) is false, the id is stored in
     * com.tiktok.appevents.a_2.d; otherwise a DelayedTask of kind 0 calls this again with tryTime
     * + 1. Retries stop once tryTime reaches 10, so a UID that never appears is read 11 times
     * (tryTime 0 to 10), with 10 delayed retries of 3000 each.
     */
    private void tryGetAppsFlyerUIdWhenNonNUll(int tryTime) {
        String appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext);
        if (DEBUG) {
            Log.e(TAG, "tryGetAppsFlyerUIdWhenNonNUll:" + appsFlyerId + ",tryTime:" + tryTime);
        }
        if (!c_2.g(appsFlyerId)) {
            com.tiktok.appevents.a_2.d = appsFlyerId;
        } else {
            if (tryTime < 10) {
                // retry later until the id is available
                EventBus.postDelayed(new DelayedTask(this, tryTime, 0), 3000);
            }
        }
    }

    /**
     * Delivers only when both halves are present and clears both, so each deep-link result reaches
     * one callback; without data, the callback stays parked until DeepLinkHandler supplies it.
     */
    private void doDeepLinkCallBack() {
        if (deepLinkData != null && deepLinkCallBack != null) {
            callBack(deepLinkData, deepLinkCallBack);
            deepLinkCallBack = null;
            deepLinkData = null;
        }
    }

    /**
     * Same pattern for install attribution: requestInstallRefer supplies the callback and
     * ConversionListener supplies the data, in either order.
     */
    private void doInstallLinkCallBack() {
        if (installLinkData != null && installLinkCallBack != null) {
            callBack(installLinkData, installLinkCallBack);
            installLinkCallBack = null;
            installLinkData = null;
        }
    }

    private static void callBack(@NonNull AppLinkData act, @NonNull AppLinkCallback installLinkCallBack) {
        installLinkCallBack.onAppLink(act);
    }

    /**
     * Static bridges that ConversionListener, DeepLinkHandler and DelayedTask use to reach this
     * instance's private state.
     */
    public static void resetDeepLinkRequest(AnalyticsAppsflyerImpl impl) {
        impl.hasRequestDeepLink = false;
    }

    public static AppLinkData newLinkData(AnalyticsAppsflyerImpl impl) {
        return impl.createLinkData();
    }

    public static void deliverDeepLinkCallBack(AnalyticsAppsflyerImpl impl) {
        impl.doDeepLinkCallBack();
    }

    public static void deliverInstallLinkCallBack(AnalyticsAppsflyerImpl impl) {
        impl.doInstallLinkCallBack();
    }

    public static JSONObject parseToJsonObject(AnalyticsAppsflyerImpl impl, Map map) throws JSONException {
        return impl.parse(map);
    }

    public static void retryGetAppsFlyerUid(AnalyticsAppsflyerImpl impl, int tryTime) {
        impl.tryGetAppsFlyerUIdWhenNonNUll(tryTime);
    }

    @Override
    public void init(Context context) {
        applicationContext = context.getApplicationContext();

        String appsFlyerKey = c_2.d(applicationContext, AnalyticsAppsflyerImpl.APPSFLYER_APP_KEY, null);

        AppsFlyerConversionListener conversionListener = new ConversionListener(this);
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        instance.setDebugLog(DEBUG);
        instance.init(appsFlyerKey, conversionListener, applicationContext);
        instance.setCustomerUserId(com.facebook.appevents.i.getDeviceId());
        instance.start(applicationContext);

        // Subscribing here sets hasRequestDeepLink, so a later handleAppLink only parks its
        // callback instead of subscribing again.
        subscribeDeepLink();
        tryGetAppsFlyerUIdWhenNonNUll(0);
    }

    @Override
    public AdSdkType getSdkType() {
        return AdSdkType.APPSFLYER;
    }

    @Override
    public void handleAppLink(Context context, AppLinkCallback callBack) {
        // Subscribes only when no lookup is pending and no result is cached; a cached result is
        // served at once by doDeepLinkCallBack below.
        boolean needSubscribe = !hasRequestDeepLink && deepLinkData == null;
        if (needSubscribe) {
            subscribeDeepLink();
        }

        // Overwrites any callback still waiting, so only the latest caller gets the next result.
        deepLinkCallBack = callBack;
        doDeepLinkCallBack();
    }

    @Override
    public void requestInstallRefer(AppLinkCallback activityUtilCallback) {
        // If conversion data has already arrived it is delivered now; otherwise ConversionListener
        // delivers it when the SDK reports.
        this.installLinkCallBack = activityUtilCallback;
        doInstallLinkCallBack();
    }


    @Override
    public void logEvent(Context context, String action, Map<String, String> values) {
        AppsFlyerLib instance = AppsFlyerLib.getInstance();

        // Actions not listed here are ignored.
        switch (action) {
            case "AdImpression": {

                double impressionValue = 0;
                String value = values.get("impressionValue");
                // A missing or non-numeric impressionValue throws here and leaves 0, which skips
                // the whole report.
                try {
                    impressionValue = Double.parseDouble(value);
                } catch (Throwable e) {
                }

                if (impressionValue != 0) {
                    String currencyAF = values.get("currency");
                    // When c_2.g(currencyAF) is true, the currency falls back to USD.
                    if (c_2.g(currencyAF)) currencyAF = "USD";

                    String installLinkSdk = values.get("install_link_sdk");
                    // ACHIEVEMENT_UNLOCKED is logged only when install_link_sdk equals the enum
                    // name APPSFLYER; the ad revenue below is sent either way.
                    if (AdSdkType.APPSFLYER.name().equals(installLinkSdk)) {
                        Map<String, Object> eventValuesData = new HashMap();
                        eventValuesData.put(AFInAppEventParameterName.PRICE, impressionValue);
                        eventValuesData.put(AFInAppEventParameterName.CURRENCY, currencyAF);
                        instance.logEvent(context, AFInAppEventType.ACHIEVEMENT_UNLOCKED, eventValuesData, null);
                    }

                    // The network is Google AdMob unless ad_platform is exactly applovin, which
                    // selects AppLovin MAX.
                    MediationNetwork source = MediationNetwork.GOOGLE_ADMOB;

                    String adPlatform = values.get("ad_platform");
                    if ("applovin".equals(adPlatform)) {
                        source = MediationNetwork.APPLOVIN_MAX;
                    }

                    String adSource = values.get("ad_source");
                    if (adSource == null) {
                        adSource = "";
                    }

                    String adFormat = values.get("ad_format");
                    String adUnitName = values.get("ad_unit_name");
                    String adPlace = values.get("ad_place");
                    String country = values.get("country");

                    // ad_type and placement are added to the map returned by
                    // androidx.recyclerview.widget.a_2.w; any key absent from values puts null.
                    HashMap revenueValues = androidx.recyclerview.widget.a_2.w("country", country, "ad_unit", adUnitName);
                    revenueValues.put("ad_type", adFormat);
                    revenueValues.put("placement", adPlace);
                    instance.sendAdRevenue(context, new AFAdRevenueData(adSource, source, currencyAF,
                                    impressionValue).withValues(revenueValues));

                }
                break;
            }
            case "add_to_cart": {
                String productId = values.get("name");
                String currency = values.get("currency");
                String priceString = values.get("price");

                // The price stays 0 when c_2.g(priceString) is true or the text does not parse;
                // parse errors go to Logger.
                float priceValue = 0.00f;
                try {
                    if (!c_2.g(priceString))
                        priceValue = Float.parseFloat(priceString);
                } catch (Throwable ex) {
                    Logger.log(5, ex);
                }

                Map<String, Object> eventValues = new HashMap<>();
                eventValues.put(AFInAppEventParameterName.PRICE, priceValue);
                eventValues.put(AFInAppEventParameterName.CONTENT_ID, productId);
                eventValues.put(AFInAppEventParameterName.CURRENCY, currency);
                instance.logEvent(context, AFInAppEventType.ADD_TO_CART, eventValues, null);
                break;
            }
            case "content_view": {
                String productId = values.get("name");

                Map<String, Object> eventValues = S0_2.o(AFInAppEventParameterName.CONTENT_ID, productId);
                instance.logEvent(context, AFInAppEventType.CONTENT_VIEW, eventValues, null);
                break;
            }
            case "TYPE_PURCHASE_INAPP": {

                String productId = values.get("name");
                String currency = values.get("currency");
                String priceString = values.get("price");

                // A null or malformed price throws inside the try, and the purchase is still
                // logged with price 0; for example, price "abc" yields 0.0.
                float priceValue = 0.00f;
                try {
                    priceValue = Float.parseFloat(priceString);
                } catch (Throwable ex) {
                    Logger.log(5, ex);
                }
                logInAppPurchase(context, currency, priceValue, productId);
                break;
            }
            case "TYPE_PURCHASE_SUBSCRIBE": {
                String productId = values.get("name");
                String currency = values.get("currency");
                String priceString = values.get("price");

                float priceValue = 0.00f;
                try {
                    priceValue = Float.parseFloat(priceString);
                } catch (Throwable ex) {
                    Logger.log(5, ex);
                }
                logSubPurchase(context, currency, priceValue, productId);
                break;
            }
        }
    }

    @Override
    public void logEvent(String action, String value) {

    }


    public void logInAppPurchase(Context context, String currencyValue, float priceValue, String contentId) {
        logPurchase(context, currencyValue, priceValue, contentId, 0);
    }

    public void logSubPurchase(Context context, String currencyValue, float priceValue, String contentId) {
        logPurchase(context, currencyValue, priceValue, contentId, 1);
    }

    /**
     * Both purchase wrappers end here in one af_purchase event with af_revenue, af_content_id and
     * af_currency; the valueToSum parameter carries the currency string.
     */
    public void logPurchase(Context context, String valueToSum, float eventValue, String contentId, int currentTab) {
        Map<String, Object> eventValues = new HashMap();
        eventValues.put("af_revenue", eventValue);
        eventValues.put("af_content_id", contentId);
        eventValues.put("af_currency", valueToSum);
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValues, null);
    }
}
