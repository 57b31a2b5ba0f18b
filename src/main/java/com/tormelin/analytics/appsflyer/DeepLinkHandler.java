/*
 * Receives AppsFlyer deep-link results for AnalyticsAppsflyerImpl, logs the lookup status, and
 * stores the outcome as deepLinkData before trying delivery. A found deep link becomes fresh
 * AppLinkData; otherwise the shared NULL_LINK is stored.
 */
package com.tormelin.analytics.appsflyer;

import android.util.Log;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import analytics.AppLinkData;

public final class DeepLinkHandler implements DeepLinkListener {

    public final AnalyticsAppsflyerImpl appsFlyerImpl;

    public DeepLinkHandler(AnalyticsAppsflyerImpl appsflyerImpl) {
        this.appsFlyerImpl = appsflyerImpl;
    }

    @Override
    public final void onDeepLinking(DeepLinkResult deepLinkResult) {
        if (AnalyticsAppsflyerImpl.DEBUG) {
            String data = deepLinkResult.toString();
            Log.e("appsflyer_analytics", "DeepLinkResult:" + data);
        }

        AnalyticsAppsflyerImpl analyticsAppsflyerImpl = this.appsFlyerImpl;
        AppLinkData act = analyticsAppsflyerImpl.NULL_LINK;
        DeepLinkResult.Status status = deepLinkResult.getStatus();
        if (status == DeepLinkResult.Status.FOUND) {
            Log.d("appsflyer_analytics", "Deep link found");
        } else if (status == DeepLinkResult.Status.NOT_FOUND) {
            Log.d("appsflyer_analytics", "Deep link not found");
        } else {
            Log.d("appsflyer_analytics", "There was an error getting Deep Link data" + deepLinkResult.getError().toString());
        }
        // The link object, not the status, decides the result: the source is the click event as
        // text and the link is its deep-link value.
        DeepLink deepLink = deepLinkResult.getDeepLink();
        if (deepLink != null) {
            act = AnalyticsAppsflyerImpl.newLinkData(analyticsAppsflyerImpl);
            act.source = deepLink.getClickEvent().toString();
            act.link = deepLink.getDeepLinkValue();
        }

        analyticsAppsflyerImpl.deepLinkData = act;
        // Delivery runs before the reset. With no callback waiting, the data stays cached, and
        // handleAppLink then serves it without subscribing again.
        AnalyticsAppsflyerImpl.deliverDeepLinkCallBack(analyticsAppsflyerImpl);
        AnalyticsAppsflyerImpl.resetDeepLinkRequest(analyticsAppsflyerImpl);
    }
}
