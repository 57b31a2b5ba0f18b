/*
 * Each timer run posts a PageTimeoutRunnable to the web view, so timeout handling runs on the
 * view's UI thread, not the Timer thread.
 */
package app.webview;

import android.webkit.WebView;

import java.util.TimerTask;

public final class PageTimeoutTask extends TimerTask {
	public final WebView webView;

	public final PageLoadClient client;

	public PageTimeoutTask(PageLoadClient client, WebView webView) {
		this.client = client;
		this.webView = webView;
	}

	@Override
	public void run() {
		this.webView.post(new PageTimeoutRunnable(this, 0));
	}
}
