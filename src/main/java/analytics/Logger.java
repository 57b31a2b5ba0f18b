/*
 * Main static entry for analytics reporting. getSaApi finds one SaApi lazily, and init2 hands it a
 * startup property map only once. The report helpers turn ad, payment, web view and app errors
 * into event maps or JSON and send them through that SaApi. Debug echoing depends on the
 * debugEnabled flag of the AdConfig2 held as TaskDispatcher's target, which each debug-aware
 * helper reads on every call.
 */
package analytics;

import advertise.AdError2;
import android.util.Log;

import app.locale2.AdConfig2;
import app.router.TaskDispatcher;
import util.ResourceKeyHelper;
import com.alibaba.fastjson.JSON;
import com.applovin.impl.S0_2;
import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;
import com.tormelin.analytics.SaApi;
import com.facebook.appevents.cloudbridge.c_2;
import com.fenlevel.ApplicationInit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

import org.json.JSONObject;

public abstract class Logger {
    public static boolean enabled;
    public static boolean initialized = false;
    public static SaApi saApi;

    /**
     * Takes the first provider that ServiceLoader returns and caches it in saApi; later calls
     * reuse that instance and never search again.
     */
    public static SaApi getSaApi() {
        if (saApi == null) {
            Iterator<SaApi> it = ServiceLoader.load(SaApi.class).iterator();
            if (it.hasNext()) {
                saApi = it.next();
            }
            // Fall back to the no-op implementation when no provider is registered
            if (saApi == null) {
                saApi = new SaApiImpl();
            }
        }
        return saApi;
    }

    public static final void init2(ApplicationInit application, String appId, String productId, String appCore, int langCode, String channelCode, int versionCode, String id, String tk) {
        ApplicationInit applicationInit = application;
        if (applicationInit == null) {
            return;
        }
        // initialized is set before SaApi.init runs, so a second call returns here even if the
        // first call's init threw.
        if (initialized) {
            return;
        }
        initialized = true;
        Map params = new HashMap();
        // Every value is stored as a String; numeric inputs are converted with String.valueOf.
        params.put("app_debug", String.valueOf(false));
        params.put("app_id", appId);
        params.put("app_core", appCore);
        params.put("app_lang_id", String.valueOf(langCode));
        params.put("app_channel", channelCode);
        params.put("app_protocol_ver", String.valueOf(versionCode));
        params.put("guid", id);
        params.put("xguid", tk);
        params.put("account", "");
        params.put("nickName", "");
        params.put("headImg", "");
        params.put("sessionId", "");
        params.put("app_product_id", productId);
        params.put("server_url", "");
        getSaApi().init(applicationInit, params);
    }

    public static void logDebug(String message) {
        AdConfig2 config = (AdConfig2) TaskDispatcher.getInstance().target;
        // Log.d always runs; the copy sent to standard output is printed only when debug is
        // enabled.
        if (config.debugEnabled) {
            System.out.println("AnalyticsSa report   " + message);
        }
        Log.d("AnalyticsSa report", message);
    }

    public static void reportAdError(AdError2 error, String pos, boolean isInter) {
        if (error == null) {
            return;
        }
        // The detail message comes from extra: its stack trace when it is a Throwable, its
        // toString otherwise, and the error's own toString when extra is null.
        Object obj = error.extra;
        String errMsg = null;
        if (obj == null) {
            errMsg = error.toString();
        } else {
            if (!(obj instanceof Throwable)) {
                errMsg = obj.toString();
            } else {
                errMsg = Log.getStackTraceString((Throwable) obj);
            }
        }
        String adUnitId = error.adKey;
        AdSdkType sourceType = error.sdkType;
        AdType adType = error.adType;
        HashMap params = new HashMap();
        int code = error.errorCode;
        params.put("bizErrorCode", Integer.valueOf(code));
        params.put("bizErrorMsg", error.errorMessage);
        params.put("bizMsg", errMsg);
        params.put("bizUnitId", adUnitId);
        AdSdkType admob = AdSdkType.ADMOB;
        // Three SDK types get fixed labels; any other type is reported by its enum name, so NONE
        // becomes "NONE".
        params.put("bizAdsType", sourceType == admob ? "Admob" : sourceType == AdSdkType.TOP_ON ? "Topon" : sourceType == AdSdkType.MAX ? "Max" : sourceType.name());
        params.put("bizPosition", pos);
        // The error can go to reportAppClientBiz only when isInter is true and the code is outside
        // 9996 to 9999. Rewarded video always goes there, and other ad types do too unless the
        // pair is ADMOB with code 3 or TOP_ON with code 4001. For example, TOP_ON with code 4001
        // on a non-rewarded ad falls through to reportEvent2, and so does any error when isInter
        // is false.
        if (isInter) {
            if (code != 9999 && code != 9998 && code != 9997 && code != 9996) {
                if (adType == AdType.REWARDED_VIDEO) {
                    getSaApi().reportAppClientBiz("AdMobAdError", error.errorMessage, "", MailAdapter.getPathStack(), "", params);
                    return;
                }
                boolean isAdmobError = sourceType == admob && code == 3;
                boolean isTopOnError = sourceType == AdSdkType.TOP_ON && code == 4001;
                if (!isAdmobError && !isTopOnError) {
                    getSaApi().reportAppClientBiz("AdMobAdError", error.errorMessage, "", MailAdapter.getPathStack(), "", params);
                    return;
                }
            }
        }
        reportEvent2("AdMobAdError", params);
    }

    public static void reportError(int level, String title, Throwable tr) {
        reportAppError(Log.getStackTraceString(tr), level, title, null);
    }

    public static void reportCrash(int level, Throwable t) {
        reportAppError(Log.getStackTraceString(t), level, "crash", null);
    }

    public static void log(int level, Throwable t) {
        reportCrash(level, t);
    }

    /**
     * A json passed in is changed in place, and a new JSONObject is made when it is null. Any
     * Throwable while building or sending is swallowed, so callers never see a reporting failure.
     */
    public static void reportAppError(String message, int level, String title, JSONObject json) {
        try {
            if (json == null) {
                json = new JSONObject();
            }
            json.put("msg", message);
            json.put("level", level);
            if (!c_2.g(title)) {
                json.put("subtype", title);
            }
            json.put("pathstack", MailAdapter.getPathStack());
            reportEventObject("AppError", json);
        } catch (Throwable e) {
        }
    }

    public static void reportAppInfo(String title, Map params) {
        // subtype is written into the caller's map before sending, so that map must accept puts.
        params.put("subtype", title);
        AdConfig2 config = (AdConfig2) TaskDispatcher.getInstance().target;
        if (config.debugEnabled) {
            logDebug("=======================事件上报=AppInfo,value:" + JSON.toJSONString(params));
        }
        getSaApi().reportEvent("AppInfo", params);
    }

    /**
     * A paid event of an ad (its response id pipId): the ad's event params, its SDK, type, request
     * (flowId) and source, and the value in micros with currency and precision, as "ADRevenueAction".
     * count is how many impressions the value covers.
     */
    public static void infoAd(String pipId, String sdkType, String adType, android.os.Bundle params, com.google.android.gms.ads.AdValue adValue, String flowId, String source, int count) {
        Map map = bundleToMap(params);
        map.put("ad_response_id", pipId);
        map.put("ad_sdk", sdkType);
        map.put("ad_type", adType);
        map.put("ad_request_id", flowId);
        map.put("ad_source", source);
        map.put("ad_count", count);
        map.put("ad_revenue", adValue.getValueMicros());
        map.put("ad_currency_code", adValue.getCurrencyCode());
        map.put("ad_revenue_category", String.valueOf(adValue.getPrecisionType()));
        reportEvent2("ADRevenueAction", map);
    }

    /** The same paid event in AppInfo, as the revenue of the ad under pipId alone. */
    public static void infoAldAd(String pipId, android.os.Bundle params, com.google.android.gms.ads.AdValue adValue) {
        Map map = bundleToMap(params);
        map.put("ad_response_id", pipId);
        map.put("ad_revenue", adValue.getValueMicros());
        map.put("ad_currency_code", adValue.getCurrencyCode());
        reportAppInfo("ad_revenue", map);
    }

    private static Map bundleToMap(android.os.Bundle params) {
        Map map = new HashMap();
        if (params != null) {
            for (String key : params.keySet()) {
                map.put(key, params.get(key));
            }
        }
        return map;
    }

    /**
     * reportEvent2 sends a Map and reportEventObject sends a JSONObject; both echo the payload
     * through logDebug first when debug is on.
     */
    public static void reportEvent2(String message, Map params) {
        AdConfig2 config = (AdConfig2) TaskDispatcher.getInstance().target;
        if (config.debugEnabled) {
            logDebug(ResourceKeyHelper.buildMessage("=======================事件上报=", message, ",value:").append(JSON.toJSONString(params)).toString());
        }
        getSaApi().reportEvent(message, params);
    }

    public static void reportEventObject(String message, JSONObject params) {
        AdConfig2 config = (AdConfig2) TaskDispatcher.getInstance().target;
        if (config.debugEnabled) {
            logDebug("=======================事件上报=" + message + ",value:" + params);
        }
        getSaApi().reportEvent(message, params);
    }

    public static void reportPayError(int errorCode, String url, String orderId, String message, String pos, String channel) {
        // Nothing is reported when c_2.g(orderId) returns true; otherwise the order id becomes the
        // code argument of reportAppClientBiz.
        if (c_2.g(orderId)) {
            return;
        }
        HashMap params = S0_2.o("bizUrl", url);
        params.put("bizPayErrCode", Integer.valueOf(errorCode));
        params.put("thirdChannel", channel);
        getSaApi().reportAppClientBiz("PayBizError", orderId, message, MailAdapter.getPathStack(), pos, params);
    }

    /** A pay step's outcome: its code and order, with the message, the order's extra data and the third-party channel. */
    public static void reportPayEvent(int code, String orderId, String message, String extra, String step, String channel) {
        HashMap params = S0_2.o("bizPayCode", Integer.valueOf(code));
        params.put("orderExtra", extra);
        params.put("thirdChannel", channel);
        getSaApi().reportAppClientBiz("PayBizEvent", orderId, message, MailAdapter.getPathStack(), step, params);
    }

    public static void reportWebViewError(int code, String url, String description) {
        // URLs with the intent: scheme are never reported; the numeric code is sent as its decimal
        // string, so 404 becomes "404".
        if (url.startsWith("intent:")) {
            return;
        }
        HashMap params = S0_2.o("bizUrl", url);
        String s = String.valueOf(code);
        getSaApi().reportAppClientBiz("WebViewError", s, description, MailAdapter.getPathStack(), "", params);
    }
}
