/*
 * What the page in a CDWebView asks of the app through its JavaScript bridge: close the page,
 * pull-to-refresh on or off, the native title bar, ndaction links, other pages and book screens,
 * the VIP pay view, analytics events, and any other request, whose answer goes back to the page.
 * The screen that shows the page overrides what it handles.
 */
package com.tormelin.component.webviewcache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class CDWebViewJsBridgeListener {
    public void closePage() {
    }

    public void enableNativePullToRefresh() {
    }

    public void disableNativePullToRefresh() {
    }

    /** Shows or hides the native title bar; true when done. */
    public boolean nativeTitleBarVisible(boolean visible) {
        return false;
    }

    public void ndAction(JSONObject params, String action) {
    }

    public void openWebView(JSONObject params, String url) {
    }

    public void readBook(JSONObject params, String bookId, int chapterIndex, int pageIndex) {
    }

    public void showBookDetail(JSONObject params, String bookId) {
    }

    public void showBookList(JSONObject params, String channel, String title, String id, String type, boolean isVipArea) {
    }

    public void showVipPayView(JSONObject params, int selectIndex) {
    }

    public void firebaseDataReport(String eventName, Map<String, Object> eventParams) {
    }

    /** True when the screen reported the event itself. */
    public boolean sensorsDataReport(String eventName, JSONObject eventParams) {
        return false;
    }

    /** The answer to a request of the page, or null for none. */
    public HashMap<String, Object> onReceiveJsBridgeRequest(String requestName, JSONObject requestParams) {
        return null;
    }
}
