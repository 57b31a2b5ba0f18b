/*
 * Tracks page loads in a WebView to drive the activity's waiting indicator and a timeout, and
 * routes navigations. Page starts increment loadCount, may show the indicator and restart the
 * timeout Timer; finishes and errors reset the count, hide the indicator and cancel the timer.
 * Overridden URLs go first to the pay channels, then alipays and ndaction:result URLs run as
 * actions, and the rest load in the view.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.action.UrlAction;
import app.alipay.AlipayUrlAction;
import app.cache2.NullCachePolicy;
import app.pay.PayChannel;
import app.pay.PayChannelRegistry;
import app.payment.PayConstants;
import analytics.Logger;

import com.tormelin.common.JobHandle;
import com.ralmetix.app.BaseActivity;
import com.ralmetix.app.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.net.URLDecoder;
import java.util.Timer;

import kotlinx.coroutines.internal.u_2;

/**
 * WebViewClient that shows the activity's loading state and routes non-http URLs.
 */
public final class PageLoadClient extends WebViewClient {
    /**
     * Activity that URL actions run against; the waiting indicator is shown or hidden only when it
     * is a BaseActivity.
     */
    public WebViewActivity activity;

    /**
     * Delay before the timeout task first runs, in milliseconds.
     */
    public int timeoutMillis;

    /**
     * When true, onPageStarted skips the waiting indicator unless forceLoad is also set.
     */
    public boolean pendingRedirect;

    /**
     * Replaced on each page start, because a cancelled Timer accepts no new tasks.
     */
    public Timer timeoutTimer;

    /**
     * Shows the indicator despite pendingRedirect; shouldOverrideUrlLoading clears it when
     * loadCount is zero.
     */
    public boolean forceLoad;

    public Handler handler;

    /**
     * Page starts counted since the last finish, error or URL override; each of those three resets
     * it to zero.
     */
    public int loadCount;

    @Override
    public void onPageFinished(WebView webView, String url) {
        loadCount = 0;

        super.onPageFinished(webView, url);

        if (activity instanceof BaseActivity) {
            activity.hideWaiting();
        }

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        ++loadCount;

        super.onPageStarted(webView, url, bitmap);
        if (!pendingRedirect || forceLoad) {
            if (activity instanceof BaseActivity) {
                activity.showWaiting(0);
            }
        }

        if (timeoutTimer != null) {
            try {
                timeoutTimer.cancel();
                timeoutTimer.purge();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        timeoutTimer = new Timer();
        // After timeoutMillis the task repeats every 1 ms until a finish, an error or the next
        // page start cancels the timer.
        timeoutTimer.schedule(new PageTimeoutTask(this, webView), timeoutMillis, 1);
    }

    /**
     * Lets the registered pay channels handle the URL first, then runs alipays and
     * ndaction:result URLs as actions and loads everything else in the web view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (loadCount == 0) {
            forceLoad = false;
        }

        loadCount = 0;

        JobHandle jobHandle = new JobHandle(webView, 1);
        SparseArray channels = PayChannelRegistry.channels;
        int size = channels.size();
        // Channels are tried in ascending key order, skipping null entries; the first that handles
        // the URL ends processing, and the view does not load it.
        for (int i = 0; i < size; i++) {
            PayChannel channel = (PayChannel) channels.valueAt(i);
            if (channel != null && channel.handleUrl(activity, url, jobHandle)) {
                return true;
            }
        }

        // make sure both shared policies exist
        if (NullCachePolicy.sAltInstance == null) {
            NullCachePolicy.sAltInstance = new NullCachePolicy(11);
        }
        if (NullCachePolicy.sAltInstanceTwo == null) {
            NullCachePolicy.sAltInstanceTwo = new NullCachePolicy(10);
        }

        UrlAction alipay = null;
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            if (url.startsWith("alipays")) {
                AlipayUrlAction alipayAction = new AlipayUrlAction();
                alipay = alipayAction;
                alipayAction.url = url;
            } else {
                // parse commands of the form ndaction:name(arg)
                String url1 = "";
                if (url.startsWith("ndaction:")) {
                    try {
                        url1 = URLDecoder.decode(url, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String command;
                try {
                    // 40 and 41 are the char codes of '(' and ')'; url1 stays empty for any scheme
                    // but ndaction:, so command and arg end up null.
                    int fPosition = url1.indexOf(40);
                    command = fPosition > 0 ? url1.substring(0, fPosition) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                    command = null;
                }

                String arg;
                try {
                    int fPosition = url1.indexOf(40);
                    int bPosition = url1.indexOf(41);
                    // Example: ndaction:result(ok) gives command ndaction:result and arg ok;
                    // ndaction:result() gives a null arg, since bPosition is not past fPosition +
                    // 1.
                    arg = fPosition > 0 && bPosition > fPosition + 1 ? url1.substring(fPosition + 1, bPosition) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                    arg = null;
                }

                // Only ndaction:result produces an action; any other command, including
                // ndaction:launch, leaves alipay null, so the URL is loaded in the view.
                if (!TextUtils.equals("ndaction:launch", command) && TextUtils.equals("ndaction:result", command)) {
                    u_2 resultAction = new u_2();
                    alipay = resultAction;
                    resultAction.b = arg;
                }
            }
        }

        if (alipay != null) {
            alipay.execute(this.activity);
        } else {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }

        // Returning true tells WebView the host handled the navigation, so a URL is loaded only by
        // the explicit loadUrl above or not at all.
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, int code, String errorDesc, String failingUrl) {
        loadCount = 0;

        Logger.reportWebViewError(code, failingUrl, errorDesc);

        super.onReceivedError(webView, code, errorDesc, failingUrl);

        if (activity instanceof BaseActivity) {
            activity.hideWaiting();
        }

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        if (PayConstants.debugEnabled) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }
}
