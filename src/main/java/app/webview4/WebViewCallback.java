/*
 * Single-method callback interface that is handed a WebViewActivity instance.
 */
package app.webview4;

import com.ralmetix.app.WebViewActivity;

public interface WebViewCallback {
    void onWebViewReady(WebViewActivity webViewActivity);
}
