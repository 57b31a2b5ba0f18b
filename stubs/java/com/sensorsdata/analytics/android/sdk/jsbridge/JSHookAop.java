/*
 * Stand-in for Sensors Data's WebView hook (the served SensorsAnalyticsSDK holds no such class):
 * called before each load to bridge the page's tracking, which is not done here. It loads nothing;
 * the caller loads the page itself.
 */
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.webkit.WebView;

public final class JSHookAop {
    private JSHookAop() {
    }

    public static void loadUrl(WebView webView, String url) {
    }

    public static void loadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType,
                                           String encoding, String historyUrl) {
    }
}
