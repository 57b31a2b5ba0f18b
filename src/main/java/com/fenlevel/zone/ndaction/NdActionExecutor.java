/*
 * Dispatches a URL opened in a WebView. A parsed action URL runs through NdAction.createNdAction
 * and execute, and a special about:blank URL closes the activity. Anything still unhandled is
 * tried as an external app intent and otherwise loaded back into the hosting CDWebViewActivity.
 * The class also implements PaySource, reading ids and a link from context as a JSONObject, while
 * handleUrl casts that same field to an Activity. The static lastAction is shared by all instances
 * to suppress repeats, and delayedTask is reposted on each new action.
 */
package com.fenlevel.zone.ndaction;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.tormelin.common.JobHandle;
import com.fenlevel.task.TaskRef;
import com.fenlevel.zone.CDWebViewActivity;

import handler.MainHandler;
import pay.PaySource;
import app.startup.StartupTask;
import app.webview2.WebClientDelegate;

public final class NdActionExecutor implements PaySource {
	/**
	 * Holds the last action run by any executor. An equal action arriving again is reported
	 * handled without running, unless its type is "reload".
	 */
	public static InterceptorRegistry lastAction;
	public Object context;
	// 每次执行新action后延迟2秒运行
	public static final StartupTask delayedTask = new StartupTask(11);

	public boolean handleUrl(WebView webView, String url, JobHandle taskHandle, TaskRef taskRefHelper) {
		boolean success = false;
		Activity activity = (Activity) context;

		InterceptorRegistry action = InterceptorRegistry.parse(url);
		if (action != null) {
			InterceptorRegistry oldAction = lastAction;
			if ("reload".equals(action.actionType) || oldAction == null || !oldAction.equals(action)) {
				lastAction = action;

				// Removing the task before posting keeps only the newest schedule, so a burst of
				// actions triggers it once, 2000 ms after the last one.
				MainHandler.removeCallbacks(delayedTask);
				MainHandler.postDelayed(delayedTask, 2000);

				try {
					NdAction ndAction = NdAction.createNdAction(activity, action.actionType);
					if (ndAction == null)
						success = false;
					else {
						// A null action, a non-zero result or a thrown error leaves success false,
						// which falls through to the intent and page-load fallback below.
						success = ndAction.execute(webView, action, taskRefHelper) == NdAction.ACTION_RESULT_SECCUSS;
					}
				} catch (Throwable t) {
					Log.e("NdActionExecutor", t.getMessage(), t);
				}
			} else {
				success = true;
			}
		} else if (!TextUtils.isEmpty(url)) {
			String lowerUrl = url.toLowerCase().trim();
			// The check runs on the lower-cased URL, so it ignores case, and it needs both the
			// "about:blank?do" prefix and "backtoclient" somewhere in the URL.
			if (lowerUrl.startsWith("about:blank?do") && lowerUrl.contains("backtoclient")) {
				activity.finish();
				success = true;
			}
		}

		// The fallback runs only when both a WebView and a task handle were supplied.
		if (!success && webView != null && taskHandle != null) {
			Intent intent = null;
			try {
				if (url.startsWith("android-app://")) {
					intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
				} else if (url.startsWith("intent://") || url.startsWith("market://")) {
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				}

				if (url.startsWith("pinduoduo://")) {
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				}
			} catch (Throwable t) {
			}

			WebClientDelegate delegate = (WebClientDelegate) taskHandle.target;

			if (intent != null && !TextUtils.isEmpty(intent.getScheme())) {
				// Clearing component and selector makes the system resolve the target from the
				// intent's action and data, not from a component named in the URL.
				intent.setComponent(null);
				intent.setSelector(null);
				try {
					// With request code -1 no result is delivered. A false return or an exception
					// leaves success false, so the URL is loaded into the page instead.
					if (((CDWebViewActivity) delegate.target).startActivityIfNeeded(intent, -1)) {
						success = true;
					}
				} catch (Exception e) {
				}
			}

			if (!success) {
				CDWebViewActivity webActivity = (CDWebViewActivity) delegate.target;
				// The URL is loaded only while the activity is alive, and the method still reports
				// failure afterwards.
				if (!webActivity.isActivityGone() && !TextUtils.isEmpty(url)) {
					((CDWebViewActivity) delegate.target).loadUrl(url);
				}
			}
		}

		return success;
	}

	@Override
	public String getSourceId() {
		return "";
	}

	@Override
	public String getElementId() {
		return "210051";
	}

	@Override
	public String getStrategyId() {
		// Like the other JSONObject getters here, this returns "" when context is null or the key
		// is absent, and otherwise the value's toString.
		JSONObject adInfo = (JSONObject) context;
		if (adInfo == null)
			return "";
		Object strategyId_ = (Object) adInfo.get("event_strategy_id");
		return (strategyId_ == null ? "" : strategyId_.toString());
	}

	@Override
	public String getGroupId() {
		JSONObject adInfo = (JSONObject) context;
		if (adInfo == null)
			return "";

		Object groupId_ = (Object) adInfo.get("group_id");
		return (groupId_ == null ? "" : groupId_.toString());
	}

	@Override
	public String getActivityId() {
		JSONObject adInfo = (JSONObject) context;
		if (adInfo == null)
			return "";

		Object activityId_ = (Object) adInfo.get("activity_id");
		return (activityId_ == null ? "" : activityId_.toString());
	}

	@Override
	public String getActivityStartTime() {
		return "";
	}

	@Override
	public int getElementType() {
		return 0;
	}

	@Override
	public String getActivityLink() {
		JSONObject adInfo = (JSONObject) context;
		if (adInfo == null)
			return "";
		Object activityLink_ = (Object) adInfo.get("activity_link");
		return (activityLink_ == null ? "" : activityLink_.toString());
	}

	@Override
	public String getSourceName() {
		return "";
	}
}
