/*
 * Handles native requests from page JavaScript for one CDWebViewActivity, held through a weak
 * reference so the bridge doesn't keep a finished activity alive. Each UI method re-reads the
 * reference and returns early when i.v returns true for the target, giving false or null where a
 * result is expected. Reporting and actions are handed to EventBus as coded runnables.
 */
package app.webview2;

import app.callback.ProgressRunnable;

import app.view.cache.EventBus;

import android.app.Activity;
import android.view.View;

import com.tormelin.component.webviewcache.CDWebViewJsBridgeListener;
import com.facebook.appevents.i;
import com.fenlevel.databinding.ActivityWebviewBinding;
import com.fenlevel.zone.CDWebViewActivity;

import analytics.Logger;

import app.binding.items.DispatchRunnable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSBridge协议处理类，通过弱引用持有Activity
 */
public final class WebViewJsBridge extends CDWebViewJsBridgeListener {

    /**
     * Must be assigned before any callback arrives; if it is null, the get calls below throw
     * instead of returning early.
     */
    public WeakReference activityRef;

    @Override
    public void closePage() {
        CDWebViewActivity target = (CDWebViewActivity) activityRef.get();
        if (i.v(target)) {
            return;
        }
        target.finish();
    }

    @Override
    public void disableNativePullToRefresh() {
        CDWebViewActivity target = (CDWebViewActivity) activityRef.get();
        if (i.v(target)) {
            return;
        }
        ActivityWebviewBinding binding = target.binding;
        if(binding != null){
            binding.swipeRefresh.setEnabled(false);
        }
    }

    @Override
    public void enableNativePullToRefresh() {
        CDWebViewActivity target = (CDWebViewActivity) activityRef.get();
        if (i.v(target)) {
            return;
        }
        ActivityWebviewBinding binding = target.binding;
        if(binding != null) {
            binding.swipeRefresh.setEnabled(true);
        }
    }

    @Override
    public void firebaseDataReport(String eventType, Map map) {
        // Not handled inline: the event name and map go to a DispatchRunnable built with code 11
        // and this bridge.
        EventBus.post(new DispatchRunnable(11, this, map, eventType));
    }

    @Override
    public boolean nativeTitleBarVisible(boolean show) {
        CDWebViewActivity target = (CDWebViewActivity) activityRef.get();
        if (i.v(target)) {
            return false;
        }

        ActivityWebviewBinding binding = target.binding;
        if (binding != null) {
            // Title bar visibility and top margin change together: hiding the bar passes true to
            // applyTopMargin.
            binding.navigationBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        target.applyTopMargin(!show);
        return true;
    }

    @Override
    public void ndAction(JSONObject paramJSONObject, String action) {
        // Runs one second later, posted against the activity from the weak reference. Only the
        // action string is forwarded, not the JSON payload.
        EventBus.postDelayed((Activity) activityRef.get(), new ProgressRunnable(23, this, action), 1000L);
    }

    @Override
    public HashMap onReceiveJsBridgeRequest(String param, JSONObject object) {
        CDWebViewActivity target = (CDWebViewActivity) activityRef.get();
        if (i.v(target)) {
            return null;
        }

        HashMap map = null;
        try {
            // Any Throwable from the activity's handler is reported under code 5 and becomes a
            // null result instead of reaching the bridge caller.
            map = target.handleBridgeAction(param, object);
        } catch (Throwable e) {
            Logger.reportCrash(5, e);
        }

        return map;
    }
}
