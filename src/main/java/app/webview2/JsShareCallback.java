/*
 * Share listener that, on success, calls a page function with the returned uid and access token;
 * on error or cancel it shows a failure toast.
 */
package app.webview2;

import android.text.TextUtils;

import com.tormelin.common.CommonUtils;
import com.tormelin.share.ShareListener;
import com.facebook.appevents.cloudbridge.c_2;
import com.fenlevel.R;
import com.fenlevel.zone.CDWebViewActivity;

import java.util.Map;

import org.json.JSONObject;

public final class JsShareCallback implements ShareListener {

    public final CDWebViewActivity activity;

    public final JSONObject params;

    public JsShareCallback(CDWebViewActivity activity,JSONObject params){
        this.activity=activity;
        this.params=params;
    }

    @Override
    public void onComplete(int code, Map map) {
        CDWebViewActivity webViewActivity = activity;
        if (!webViewActivity.isActivityGone()) {
            String uid = (String) map.get("uid");
            String accessToken = (String) map.get("accessToken");
            // If c_2.g returns true for the camelCase token, the snake_case key is tried instead.
            if (c_2.g(accessToken)) {
                accessToken = (String) map.get("access_token");
            }
            if ((!webViewActivity.isActivityGone()) && (webViewActivity.webView != null)) {
                String functionName = params.optString("jsfunctionname", "");
                if ((!TextUtils.isEmpty(functionName)) && (!webViewActivity.isActivityGone()) && (webViewActivity.cdWebView != null)) {
                    webViewActivity.cdWebView.runJavaScript(functionName, uid, accessToken);
                }
            }
        }
    }

    @Override
    public void onError(int code, Throwable ex) {
        // The toast joins the error code, the localized failure text and the exception message
        // with no separators.
        CommonUtils.showToast(code + activity.getString(R.string.share_faile) + ex.getMessage(), 1);
    }

    @Override
    public void onCancel() {
        CommonUtils.showLongToast(R.string.share_faile);
    }
}
