/*
 * Chrome client bound to one CDWebViewActivity. It shows JS alerts as toasts and copies page
 * titles into the title bar. For file inputs it opens an image picker and keeps the WebView's
 * callback on the activity.
 */
package app.webview2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tormelin.common.CommonUtils;
import com.fenlevel.R;
import com.fenlevel.databinding.ActivityWebviewBinding;
import com.fenlevel.zone.CDWebViewActivity;

/**
 * 处理网页的JS弹窗、标题和文件选择
 */
public final class CdWebChromeClient extends WebChromeClient {

    public final CDWebViewActivity activity;

    public CdWebChromeClient(CDWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        CDWebViewActivity webViewActivity = activity;
        // Views are touched only while the activity is alive. History is cleared when the alert
        // comes from either of the two comment-posting URLs.
        if ((!webViewActivity.isActivityGone()) && (webViewActivity.cdWebView != null)) {
            if ((url.endsWith("NewResComment.ashx?action=postquestion")) || (url.endsWith("action=postrewardcomment"))) {
                webViewActivity.cdWebView.clearHistory();
            }
            CommonUtils.showToast(message, 1);
        }
        // Confirmed in every case: returning true means this client owns the dialog, and the
        // page's script waits until the result is answered.
        result.confirm();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles containing '#' are ignored, so the previous title stays.
        if (title != null && !TextUtils.isEmpty(title) && !title.contains("#")) {
            ActivityWebviewBinding binding = activity.binding;
            if (binding != null) {
                binding.navigationBar.setTitle(title);
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        CDWebViewActivity baseActivity = activity;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, baseActivity.getString(R.string.app_name));
        // Request code 10000 tags this chooser's result. The callback is kept on the activity, and
        // returning true tells the WebView it will be answered later.
        baseActivity.startActivityForResult(chooser, 10000);
        baseActivity.fileChooserCallback = filePathCallback;
        return true;
    }
}
