/*
 * Provides the base for actions carried in "ndaction:" URLs, plus static helpers that recognize
 * such URLs and pull ids out of them. createNdAction turns an action code into a class name
 * through NdActionClassDefine.actionClasses, then loads and caches that class and creates an
 * instance with the activity attached. execute stores the request's sendid, resolves a relative
 * request URL against the WebView's current page, and passes the request to one of the two
 * abstract shouldUrlLoading methods, depending on whether a WebView was given. Subclasses can
 * change this flow through addBaseUrl and shouldOverrideActivityLinkHandle.
 */
package com.fenlevel.zone.ndaction;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import callback.TaskCallback;
import handler.MainHandler;
import analytics.Logger;

import java.util.HashMap;

public abstract class NdAction {

	/**
	 * NDACTION_DEFAULT_FORMAT takes a code and an argument string, so formatting it with
	 * "tobrowser" and "x" gives "ndaction:tobrowser(x)".
	 */
	public static final String ND_ACTION_CONFIG_DEBUG = "configdebug", // 配置调试工具
			ND_ACTION_HTTP_PROXY = "httpproxy",
			ND_ACTION_TO_BROWSER = "tobrowser", // 呼起浏览器
			ND_ACTION_TO_FRONT_PAGE = "tofrontpage", // 首页
			ND_ACTION_TO_SIGN_IN = "tosignin", // 登录
			ND_ACTION_TO_TOINWEB = "toinweb",
			ND_ACTION_TO_TOINWEB_WITH_TP = "toinwebwithtp",
			ND_ACTION_TO_FOR_YOU = "toforyou", // 为你推荐
			ND_ACTION_TO_WELFARE_CENTER = "towelfarecenter", // 福利中心
			ND_ACTION_TO_EXCHANGE = "toexchange",// 兑换页
			ND_ACTION_REQUEST_ADVERTISE = "requestadvertise",
			ND_ACTION_TALK_TO_XIAO_AN = "talktoxiaoan",// 跟小安聊聊
			ND_ACTION = "ndaction:",
			NDACTION_DEFAULT_FORMAT = ND_ACTION + "%s(%s)";
	public static final String UTF_8 = app.iobuffer.IoUtils.charsetName;

	/**
	 * Callers such as NdActionExecutor treat only ACTION_RESULT_SECCUSS (0) as success, and any
	 * other value counts as failure.
	 */
	public static final int ACTION_RESULT_FAIL = -1;

	public static final int ACTION_RESULT_SECCUSS = 0;
	public static final int ACTION_RESULT_URL_ENTITY_IS_EMPTY = -5;
	public static final String KEY_ACTIVITY_LINK = "activityLink";// 活动跳转
	/**
	 * Lazily filled cache from action code to loaded class. A code with no class name is never
	 * stored, so its lookup runs again on every call.
	 */
	private static final HashMap<String, Class<?>> gNdActionClassMap = new HashMap<String, Class<?>>();
	public static final String KEY_REQUEST_CODE = "request_code";
	public static final String KEY_ID = "id";

	public static boolean isExecutableNdAction(String url) {
		return url != null && url.startsWith(ND_ACTION);
	}

	/**
	 * Any Throwable from the conversion is swallowed, and the input is then returned unchanged.
	 */
	public static String encode(String url) {
		try {
			url = com.tiktok.appevents.a_2.h(url, UTF_8);
		} catch (Throwable t) {
		}
		return url;
	}

	public static String getActionClassName(String actionCode) {
		return NdActionClassDefine.actionClasses.getProperty(actionCode);
	}

	/**
	 * Returns null for a null or empty code. Otherwise it prefers NdAction's own class loader and
	 * falls back to Class.forName when that loader is null. newInstance needs an accessible
	 * no-argument constructor, and load or instantiation errors go to the caller.
	 */
	public static NdAction createNdAction(Activity activity, String action) throws Throwable {
		if (TextUtils.isEmpty(action)) {
			return null;
		}

		Class<?> ndactionClass = gNdActionClassMap.get(action);
		if (ndactionClass == null) {
			String className = getActionClassName(action);
			if (!TextUtils.isEmpty(className)) {
				ClassLoader loader = NdAction.class.getClassLoader();
				if (loader != null) {
					ndactionClass = loader.loadClass(className);
				} else {
					ndactionClass = Class.forName(className);
				}
			}

			if (ndactionClass != null) {
				gNdActionClassMap.put(action, ndactionClass);
			}
		}

		NdAction ndAction = (NdAction) ndactionClass.newInstance();
		// The activity is attached only after construction, so subclass constructors see a null
		// activity.
		ndAction.setActivity(activity);

		return ndAction;
	}

	public abstract String getActionType();

	private Activity activity;

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Passes no WebView and no callback, so dispatch always goes to the two-argument
	 * shouldUrlLoading.
	 */
	public final int execute(InterceptorRegistry request) {
		return execute(null, request, null);
	}

	/**
	 * 执行ndaction，相对地址会补全为当前页面的地址
	 * 
	 * @param webView
	 * @param request
	 * @param callback
	 * @return 0成功
	 */
	public final int execute(android.webkit.WebView webView, InterceptorRegistry request, TaskCallback callback) {
		// This result is kept only when request is null, because every other path overwrites it
		// with the subclass's result.
		int result = ACTION_RESULT_URL_ENTITY_IS_EMPTY;
		if (request != null) {
			String trackId = request.getParameter("sendid");
			// The default false means updateActivityLink runs for every request unless a subclass
			// overrides the hook.
			if (!shouldOverrideActivityLinkHandle())
				updateActivityLink(request);

			// The sendid is written to the shared MainHandler.sendId, subject to the check on it,
			// before the action itself runs.
			if (!com.facebook.appevents.cloudbridge.c_2.g(trackId))
				MainHandler.sendId = trackId;

			if (webView != null) {
				String url = request.url;
				if (!TextUtils.isEmpty(url)) {
					url = url.trim();
					url = com.fenlevel.common.CommonUtils.normalizeUrl(url);

					if (addBaseUrl()) {
						String currentUrl = webView.getUrl();
						if (!URLUtil.isNetworkUrl(url) && URLUtil.isNetworkUrl(currentUrl)) {
							int sepIndex = currentUrl.indexOf("?");
							String baseUrl = currentUrl;
							if (sepIndex > 0) {
								baseUrl = currentUrl.substring(0, sepIndex);
							}

							if (url.startsWith("?")) {
								url = baseUrl + url;
							} else {
								url = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1) + url;
							}
						}
					}

					// The trimmed and normalized URL is written back even when addBaseUrl is
					// false, so the subclass always reads the processed form.
					request.url = url;
				}

				result = shouldUrlLoading(webView, request, callback);
			} else
				result = shouldUrlLoading(request, callback);
		}
		return result;
	}

	public static void updateActivityLink(InterceptorRegistry request) {
	}

	public boolean shouldOverrideActivityLinkHandle() {
		return false;
	}

	/**
	 * Return false in a subclass to keep relative request URLs exactly as given.
	 */
	public boolean addBaseUrl() {
		return true;
	}

	public abstract int shouldUrlLoading(WebView webView, InterceptorRegistry request, TaskCallback callback);

	public abstract int shouldUrlLoading(InterceptorRegistry request, TaskCallback callback);

	public static boolean isNdAction(String url) {
		// Performs the same test as isExecutableNdAction.
		return url != null && url.startsWith(ND_ACTION);
	}

	/**
	 * 是否指定的脚本actionType
	 * 
	 * @param url
	 * @param actionType
	 */
	public static boolean isScriptNdAction(String url, String actionType) {
		// Matches the raw actionType as a prefix, without adding "ndaction:", unlike isAction.
		return !TextUtils.isEmpty(url) && url.startsWith(actionType);
	}

	public static boolean isAction(String url, String action) {
		if (com.facebook.appevents.cloudbridge.c_2.g(url))
			return false;
		// This is a prefix test, so the action "toinweb" also matches a URL like
		// "ndaction:toinwebwithtp(...)".
		return url.startsWith(ND_ACTION + action);
	}

	/**
	 * Prefers the "seriesid" parameter and falls back to "id". A parse error is logged at level 5
	 * and yields "".
	 */
	public static String idFromAction(String url) {
		if (com.facebook.appevents.cloudbridge.c_2.g(url))
			return "";
		try {
			InterceptorRegistry request = InterceptorRegistry.parse(url);
			String id = request.getParameter("seriesid");
			if (com.facebook.appevents.cloudbridge.c_2.g(id)) {
				id = request.getParameter("id");
			}

			return id;
		} catch (Throwable e) {
			Logger.log(5, e);
		}

		return "";
	}
}
