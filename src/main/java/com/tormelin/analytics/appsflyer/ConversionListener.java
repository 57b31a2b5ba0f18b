/*
 * Receives AppsFlyer conversion callbacks and turns them into the install-link result of the
 * owning AnalyticsAppsflyerImpl. Success and failure each store fresh or shared AppLinkData in
 * installLinkData and then try delivery, so a callback already registered through
 * requestInstallRefer fires at once. App-open attribution and attribution failures are only
 * logged, and only when DEBUG is set.
 */
package com.tormelin.analytics.appsflyer;

import android.util.Log;

import util.ResourceKeyHelper;

import com.appsflyer.AppsFlyerConversionListener;

import analytics.Logger;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConversionListener implements AppsFlyerConversionListener{

    public final AnalyticsAppsflyerImpl appsFlyerImpl;

    @Override
    public final void onAppOpenAttribution(Map map) {
        if (AnalyticsAppsflyerImpl.DEBUG) {
            for (Object key : map.keySet()) {
                Log.d("appsflyer_analytics", ResourceKeyHelper.newBuilder("attribute: ", (String) key, " = ").append((String) map.get(key)).toString());
            }
        }
    }

    @Override
    public final void onAttributionFailure(String str) {
        if (AnalyticsAppsflyerImpl.DEBUG) {
            Log.d("appsflyer_analytics", "errorMessage: " + str);
        }
    }

    @Override
    public final void onConversionDataFail(String str) {
        if (AnalyticsAppsflyerImpl.DEBUG) {
            Log.d("appsflyer_analytics", "errorMessage: " + str);
        }
        // Failure is reported as a JSON object holding the message under ErrorMsg, with a null
        // link.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("ErrorMsg", str);
        } catch (JSONException e) {
            Logger.log(5, e);
        }

        AnalyticsAppsflyerImpl analyticsAppsflyerImpl = appsFlyerImpl;
        analyticsAppsflyerImpl.installLinkData = AnalyticsAppsflyerImpl.newLinkData(analyticsAppsflyerImpl);
        analyticsAppsflyerImpl.installLinkData.link = null;

        String event = jSONObject.toString();
        // With DEBUG on, the source is replaced by a fixed attribution query string instead of the
        // error JSON.
        if (AnalyticsAppsflyerImpl.DEBUG) {
            event = "af_tranid=dfRdRX0ImhdV_0FRv1skOw&af_c_id={CAMPAIGN_ID}&pid=mintegral_int&af_adset=_DEFAULT&af_ad={AD_NAME}&deep_link_value=%2493383322%40&af_channel={AD_TYPE}&af_siteid={PLACEMENT_ID}&af_ad_id={AD_ID}&c={CAMPAIGN_NAME}";
        }
        analyticsAppsflyerImpl.installLinkData.source = event;
        AnalyticsAppsflyerImpl.deliverInstallLinkCallBack(analyticsAppsflyerImpl);
    }

    @Override
    public final void onConversionDataSuccess(Map map) {
        // only the first launch carries install attribution, unless debugging
        if (map == null || !Objects.requireNonNull(map.get("is_first_launch")).toString().equals("true")) {
            // Outside debug, later launches deliver the shared NULL_LINK instead of attribution
            // data.
            if (!AnalyticsAppsflyerImpl.DEBUG) {
                AnalyticsAppsflyerImpl analyticsAppsflyerImpl = appsFlyerImpl;
                analyticsAppsflyerImpl.installLinkData = analyticsAppsflyerImpl.NULL_LINK;
                AnalyticsAppsflyerImpl.deliverInstallLinkCallBack(analyticsAppsflyerImpl);
                return;
            }
        }
        if (AnalyticsAppsflyerImpl.DEBUG && map != null) {
            for (Object key : map.keySet()) {
                Log.d("appsflyer_analytics", ResourceKeyHelper.newBuilder("attribute: ", (String) key, " = ").append(map.get(key)).toString());
            }
        }

        // The link starts empty and the source null. If parsing throws, af_dp is never read and
        // the link stays empty. For a map with af_dp = "promo", the result has link "promo" and
        // the whole map as JSON source.
        String deepLinkValue = "";
        String conversionData = null;
        if (map != null) {
            try {
                AnalyticsAppsflyerImpl analyticsAppsflyerImpl2 = appsFlyerImpl;
                conversionData = AnalyticsAppsflyerImpl.parseToJsonObject(analyticsAppsflyerImpl2, map).toString();

                if (map.containsKey("af_dp")) {
                    Object afDp = map.get("af_dp");
                    if (afDp != null) {
                        deepLinkValue = String.valueOf(afDp);
                    }
                }
            } catch (Throwable th) {
                Logger.log(5, th);
            }
        }

        AnalyticsAppsflyerImpl analyticsAppsflyerImpl3 = appsFlyerImpl;
        // A fresh object is built here, so NULL_LINK is never modified.
        analyticsAppsflyerImpl3.installLinkData = AnalyticsAppsflyerImpl.newLinkData(analyticsAppsflyerImpl3);
        analyticsAppsflyerImpl3.installLinkData.link = deepLinkValue;
        analyticsAppsflyerImpl3.installLinkData.source = conversionData;
        AnalyticsAppsflyerImpl.deliverInstallLinkCallBack(analyticsAppsflyerImpl3);
    }

    public ConversionListener(AnalyticsAppsflyerImpl analyticsAppsflyerImpl) {
        this.appsFlyerImpl = analyticsAppsflyerImpl;
    }
}
