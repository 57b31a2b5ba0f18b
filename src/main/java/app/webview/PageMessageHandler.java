/*
 * Handler callback for a PageLoadClient: message 0 hides the client's waiting indicator when the
 * activity is a ralmetix BaseActivity; every message returns false, so the Handler's own
 * handleMessage still runs.
 */
package app.webview;

import android.os.Handler;
import android.os.Message;

import com.tormelin.frame.activity.BaseActivity;

public final class PageMessageHandler implements Handler.Callback {

	public final PageLoadClient client;

	public PageMessageHandler(PageLoadClient client) {
		this.client = client;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				BaseActivity baseActivity = this.client.activity;
				if (baseActivity instanceof com.ralmetix.app.BaseActivity) {
					baseActivity.hideWaiting();
				}
			default:
				return false;
		}
	}
}
