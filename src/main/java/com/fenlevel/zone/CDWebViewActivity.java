/*
 * Shows a web page in a CDWebView, or in a plain WebView when a CDWebView cannot be built.
 * onCreate takes the URL and the user-parameter flag from saved state, or else from the intent,
 * decorates the URL with buildUrl and sets the layout. onContentCreate binds the views, applies
 * cache and JS bridge settings and calls loadUrl, which shows the loading layout and schedules the
 * load through the ad manager. onNewIntent queues a new URL for onResume, and onActivityResult
 * hands picked images to the file chooser callback. handleBridgeAction answers named actions that
 * carry JSON options: price conversion, ad preload and unload, and platform info.
 */
package com.fenlevel.zone;

import app.dispatch.DispatchRunnable;
import app.view.cache.EventBus;

import advertise.AdInfo;
import advertise.AdLoader2;
import advertise.AdManager;
import advertise.AdRequest2;
import advertise.InterstitialAd2;
import advertise.PendingAdRequest;

import app.locale2.AdConfig2;

import advertise.AdManager2;
import base.ViewClickListener;

import app.router.TaskDispatcher;

import app.webview2.CdWebChromeClient;
import app.webview2.WebViewJsBridge;
import app.webview2.JsShareCallback;
import app.webview2.WebClientDelegate;

import app.util3.AppHelper;
import app.payment.PayConstants;
import app.ads3.AdShareUtils;
import app.startup.ResourceUtils;
import storage.kv.KeyValueStore;
import webtools.WebViewUtils;
import com.fenlevel.dialog.ActionRouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.alibaba.fastjson.JSON;
import com.tormelin.common.SmartBarUtils;
import com.tormelin.common.CommonUtils;
import com.tormelin.component.webviewcache.CDWebView;
import com.tormelin.localprice.LocalPriceHelper;
import com.tormelin.share.ChangduShareApi;
import com.tormelin.share.ShareHolder;
import com.tormelin.widgets.CDNavigationBar;
import com.facebook.appevents.cloudbridge.c_2;
import com.facebook.appevents.i;
import com.fenlevel.BaseActivity;
import com.fenlevel.common.widget.swiperefresh.SwipeRefreshLayout;
import com.fenlevel.databinding.ActivityWebviewBinding;

import tracking.PageInfo;

import analytics.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@PageInfo(pageId = "100800")
public class CDWebViewActivity extends BaseActivity {
    /**
     * The URL to load. After onCreate and onNewIntent it holds buildUrl's result and is never
     * null, and onBackPressed checks it for about:blank.
     */
    public String lastUrl = "";
    /**
     * When true, buildUrl merges in the base user parameters. The value comes from saved state,
     * else the intent, and defaults to true.
     */
    public boolean needAddUserPara = true;
    public boolean webEmbed = false;
    /**
     * Read from the intent in onCreate and applied to the swipe-to-refresh layout in
     * onContentCreate; false keeps pull-to-refresh off.
     */
    public boolean layoutToRefreshEnable = false;
    /**
     * Parsed from the loadtimeposition query parameter of the URL; together with a positive
     * pageStartTime it makes onResume report a load time.
     */
    public long loadTimePosition = 0;
    /**
     * Zero means no timing is pending; onResume reports once and resets it to zero.
     */
    public long pageStartTime = 0;

    /**
     * Receives a Uri array or null when the picker returns, then is cleared, so each callback gets
     * exactly one answer.
     */
    public ValueCallback fileChooserCallback;//图片选择回调
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set by onNewIntent so that the new URL loads in onResume, after the WebView has resumed.
     */
    public boolean pendingReload = false;
    /**
     * Cleared by every loadUrl call; while it is true, back press finishes the activity instead of
     * walking the WebView history.
     */
    public boolean pendingClose = false;
    public boolean pendingFinish = false;

    /**
     * The process-wide instance from ShareHolder, created on first use; onDestroy drops only this
     * activity's reference to it.
     */
    public ChangduShareApi shareApi;

    /**
     * Both clients get this activity at construction and are attached to whichever WebView
     * onContentCreate creates.
     */
    public final CdWebChromeClient chromeClient = new CdWebChromeClient(this);
    public final WebClientDelegate webClient = new WebClientDelegate(this);

    public String savedUrl = null;

    /**
     * Does nothing when c_2.g(url) returns true; otherwise it starts the activity with user
     * parameters enabled.
     */
    public static void openUrl(Context context, String url){
        if (c_2.g(url))
            return;
        Intent intent = new Intent(context, CDWebViewActivity.class);
        intent.putExtra("code_visit_url", url);
        intent.putExtra("need_add_user_para", true);
        context.startActivity(intent);
    }

    public ActivityWebviewBinding binding;
    public CDWebView cdWebView;
    public WebView webView;

    /**
     * Never returns null, since a null URL gives an empty string. With needAddUserPara set,
     * CDWebView.parseHtmlUrl merges in the base parameters plus configVer and the status and
     * navigation bar heights; if parsing throws, the URL comes back unchanged.
     */
    public final String buildUrl(String url) {
        if (url == null)
            return "";
        if (needAddUserPara) {
            LinkedHashMap<String, Object> params = AppHelper.buildBaseParams();
            params.put("configVer", PayConstants.parserVersion);
            params.put("notchscreen", SmartBarUtils.getStatusBarHeight(this));
            params.put("naviBarHeight", SmartBarUtils.getNavigationBarHeight(this));
            try {
                url = CDWebView.parseHtmlUrl(url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Does not load directly. It shows the loading layout and passes a DispatchRunnable carrying
     * the URL to the ad manager's schedule, with 5000 as the first argument. With no binding yet,
     * a gone activity or a null URL, nothing changes.
     */
    public final void loadUrl(String url) {
        if (binding == null)
            return;
        if (isActivityGone() || url == null)
            return;

        // A new load cancels any pending close, so back press walks the WebView history again.
        pendingClose = false;

        setProgressVisible(true);

        DispatchRunnable command = new DispatchRunnable(6, this, url);
        AdManager2 adManager = getAdManager();
        // Only a non-null ad manager receives the command.
        if (adManager != null)
            adManager.schedule(5000, command);
    }

    //检测当前的activity是否已销毁
    public final boolean isActivityGone() {
        // isChangingConfigurations also counts, so a load requested while the activity is being
        // recreated is skipped.
        return isDestroyed() || isFinishing() || isChangingConfigurations();
    }

    /**
     * action must not be null, because a switch on a null String throws NullPointerException.
     * Returns null when i.v(this) is true, for unknown actions and for every action except price
     * conversion; price conversion returns a map holding the updated item array.
     */
    public final HashMap handleBridgeAction(String action, JSONObject options) {
        // The weak reference lets the posted preload event point back to this activity without
        // keeping it alive.
        WeakReference<CDWebViewActivity> reference = new WeakReference<>(this);
        if (i.v(this))
            return null;

        HashMap map = null;

        switch (action) {
            case "price_convertFromItemId": {
                JSONArray array = null;
                try {
                    // Missing options or a missing itemids array leave array null, and the map
                    // then stays null.
                    if (options != null) {
                        array = options.getJSONArray("itemids");
                    }
                } catch (JSONException ignored) {
                }
                if (array != null) {
                    //获取价格信息
                    int length = array.length();
                    // Each item needs a non-empty itemid and a positive rate, or it is skipped
                    // unchanged. The rate is inverted before lookup: a rate of 0.5 passes 2.0 to
                    // getOriginString, and a rate of 4 passes 0.25.
                    for (int i = 0; i < length; i++) {
                        try {
                            JSONObject item = array.getJSONObject(i);
                            String itemid = item.optString("itemid");
                            if (TextUtils.isEmpty(itemid)) {
                                new IllegalArgumentException("itemid cannot be empty");
                                continue;
                            }
                            double usdRate = item.optDouble("rate", -1);
                            if (usdRate <= 0) {
                                new IllegalArgumentException("rate must be greater than 0");
                                continue;
                            }
                            LocalPriceHelper localPriceHelper = LocalPriceHelper.INSTANCE;
                            String origin = localPriceHelper
                                    .getOriginString(itemid,(float) (1.0 / usdRate));
                            // The item is edited in place, so the array copied into the map
                            // carries ratePrice and price for each accepted item.
                            item.put("ratePrice", localPriceHelper.getPriceString(itemid));
                            item.put("price", origin);
                        } catch (JSONException | IllegalArgumentException e) {
                            // A failure on one item is logged, and the loop goes on with the next.
                            Logger.log(5, e);
                        } catch (Throwable throwable) {
                            Logger.log(5, throwable);
                        }
                    }
                    map = new HashMap();
                    // Re-parsed through its string form, so the map holds a fastjson array rather
                    // than an org.json one.
                    com.alibaba.fastjson.JSONArray data = JSON.parseArray(array.toString());
                    map.put("itemids", data);
                }
            }
            break;
            case "ad_preloadBySceneId": {
                // Posted as an event with the weak reference and the options; nothing is returned
                // to the caller.
                EventBus.post(new DispatchRunnable(reference,5, options, false));
            }break;
            case "ad_unloadById": {
                String adId = null;
                try {
                    // With null options the call throws, the Throwable is swallowed and adId stays
                    // null, so nothing is unloaded.
                    adId = options.optString("adId");
                }catch (Throwable e){

                }
                if (!TextUtils.isEmpty(adId)) {
                    // 移除该广告id的待加载请求，并清理缓存中失效或同id的激励广告
                    String[] adIds = {adId};
                    AdManager.getOrCreateGroup();
                    AdLoader2 pool = AdLoader2.INSTANCE;
                    // First pass: pending load requests whose gdsId equals the id are removed from
                    // the loader's queue through the iterator, which avoids a
                    // ConcurrentModificationException.
                    Iterator iterator = pool.queue.iterator();
                    while (iterator.hasNext()) {
                        PendingAdRequest request = (PendingAdRequest) iterator.next();
                        if (request != null) {
                            AdRequest2 info = request.ad;
                            if (info != null) {
                                String requestAdId = info.gdsId;
                                String targetId = adIds[0];
                                if (targetId != null && targetId.equals(requestAdId)) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    ActionRouter adCache = pool.cacheStore;
                    LinkedList cachedAds = (LinkedList) adCache.payload;
                    Iterator cacheIterator = cachedAds.iterator();
                    int removed = 0;
                    // Second pass over cached ads. Every expired ad is released and removed
                    // whatever its id, and a live ad whose adKey matches is released and removed
                    // too; removed counts both kinds.
                    while (cacheIterator.hasNext()) {
                        InterstitialAd2 ad = (InterstitialAd2) cacheIterator.next();
                        if (ad.isExpired()) {
                            removed++;
                            ad.release();
                            cacheIterator.remove();
                            continue;
                        }
                        String targetId = adIds[0];
                        if (ad.adKey.equals(targetId)) {
                            removed++;
                            ad.release();
                            cacheIterator.remove();
                            if (((AdConfig2) TaskDispatcher.getInstance().target).logEnabled) {
                                Log.e("ADVERTISE_LOG", "\u5378\u8f7d\u6fc0\u52b1\u5e7f\u544aid------------:" + targetId);
                            }
                        }
                    }
                    // The holder is synced only when the cache list changed.
                    if (removed > 0) {
                        adCache.syncHolder();
                    }
                    // The logs and the toast appear only when the dispatcher's AdConfig2 has
                    // logEnabled set.
                    if (((AdConfig2) TaskDispatcher.getInstance().target).logEnabled) {
                        Log.e("ADVERTISE_LOG",
                                "\u6fc0\u52b1\u5e7f\u544a\u7f13\u5b58\u79fb\u9664\u6210\u529f   \u7f13\u5b58\u5185\u5269\u4f59\u5e7f\u544a\u6570\u91cf=:"
                                + cachedAds.size());
                    }
                    if (((AdConfig2) TaskDispatcher.getInstance().target).logEnabled) {
                        String ids = adIds[0] + ",";
                        CommonUtils.showToast("\u5378\u8f7d\u6fc0\u52b1\u5e7f\u544a\u7ed3\u675f.--------------------" + ids, 0);
                    }
                }
            }break;
            case "facebookAuthorize": {
                // The result reaches the caller through the JsShareCallback built with options;
                // map stays null for this action.
                shareApi.getPlatformInfo(this, 901, new JsShareCallback(this,options));
            }
            break;
        }
        return map;
    }

    /**
     * Immersive pages get no top margin. Otherwise the content frame moves down by the navigation
     * bar height from SmartBarUtils; onContentCreate passes false.
     */
    public final void applyTopMargin(boolean hasImmersive) {
        if (binding == null)
            return;
        FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) binding.contentFrame.getLayoutParams();
        parms.topMargin = hasImmersive ? 0 : SmartBarUtils.getNavigationBarHeight(this);
        binding.contentFrame.setLayoutParams(parms);
    }

    /** True while the loading layout shows: a page is loading. */
    public final boolean isPageLoading() {
        return binding != null && binding.loadingLayout.getVisibility() == View.VISIBLE;
    }

    public final void setProgressVisible(boolean visible) {
        if (binding == null)
            return;

        // Hidden with INVISIBLE rather than GONE, so the layout keeps its space; isPageLoading
        // tests only for VISIBLE.
        View progress = binding.loadingLayout;
        if (visible) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The menu key is consumed on both its down and up events and never reaches the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The share API sees every result first, whatever the request code.
        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, intent);
        }

        // Request 10000 answers the image picker. The content Uri is resolved to a path through
        // the MediaStore DATA column; when that path is an existing file the callback gets a file
        // Uri, otherwise the content Uri stays.
        if (requestCode == 10000) {
            Uri result = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;

            try {
                String[] projection = new String[]{MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(result, projection, null, null, null);
                // No cursor means the image could not be looked up, so a toast shows and the
                // callback later gets null.
                if (cursor == null) {
                    CommonUtils.showLongToast(2131887036);
                    result = null;
                } else {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String path = cursor.getString(index);
                    File file = new File(path);
                    if (file.isFile()) {
                        result = Uri.fromFile(file);
                    }
                }
            } catch (Exception e) {
            }
            // The callback is nulled after use, so a second result with code 10000 cannot answer
            // it again.
            if (result != null) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(new Uri[]{result});
                    fileChooserCallback = null;
                }
            } else {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
            }

        }

        // Requests 666 and 555 reload the current URL, but only on RESULT_OK. All other results,
        // 10000 included, go to the superclass.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            loadUrl(lastUrl);
        } else if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            loadUrl(lastUrl);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    public final void onBackPressed() {
        //如果当前的activity是子Activity，主Activity不进行任何操作
        if (getParent() != null) {
            super.onBackPressed();
            return;
        }

        // This reads as (lastUrl is non-empty and starts with about:blank) or pendingClose. Either
        // case finishes the activity at once and skips the WebView history.
        if (!TextUtils.isEmpty(lastUrl) && lastUrl.startsWith("about:blank") || pendingClose) {
            finish();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onContentCreate(View v) {
        // missingId follows the lookup chain. Each view is searched only if the one before it was
        // found, so missingId names the first absent view.
        int missingId = 2131297358;
        LinearLayout loadingLayout = null;
        FrameLayout contentFrame = null;
        SwipeRefreshLayout swipeRefresh = null;
        FrameLayout webContainer = null;
        CDNavigationBar navBar = (CDNavigationBar) ViewBindings.findChildViewById(v, 2131297358);
        if (navBar != null) {
            missingId = 2131297525;
            loadingLayout = (LinearLayout) ViewBindings.findChildViewById(v, 2131297525);
            if (loadingLayout != null) {
                missingId = 2131297590;
                contentFrame = (FrameLayout) ViewBindings.findChildViewById(v, 2131297590);
                if (contentFrame != null) {
                    missingId = 2131297786;
                    swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(v, 2131297786);
                    if (swipeRefresh != null) {
                        missingId = 2131297992;
                        webContainer = (FrameLayout) ViewBindings.findChildViewById(v, 2131297992);
                    }
                }
            }
        }
        // A non-null webContainer means all four earlier views were found, so this one check
        // covers the whole chain.
        if (webContainer == null) {
            String resourceName = v.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ActivityWebviewBinding((FrameLayout) v, navBar, loadingLayout, contentFrame, swipeRefresh, webContainer);
        try {
            // If a CDWebView cannot be built, a plain WebView is used and cdWebView stays null,
            // which skips the cache settings and the JS bridge below.
            webView = cdWebView = new CDWebView(this);
        } catch (Throwable throwable) {
            webView = new WebView(this);
        }
        webView.setBackgroundColor(ResourceUtils.getColor(2131100036));
        binding.webContainer.addView(webView);
        //应用顶部导航栏的占位高度
        applyTopMargin(false);
        // Pull-to-refresh follows the intent flag, and the refresh indicator starts hidden.
        binding.swipeRefresh.setEnabled(layoutToRefreshEnable);
        binding.swipeRefresh.setRefreshing(false);

        binding.swipeRefresh.setOnRefreshListener(new TaskDispatcher(this, 2));
        binding.navigationBar.setOnClickListener(new ViewClickListener(this, 1));
        CDNavigationBar navigationBar = binding.navigationBar;
        if (webView != null) {
            if (cdWebView != null) {
                //默认不启用缓存
                boolean useCache = KeyValueStore.getStore("setting").getBoolean("KEY_ENABLE_WEB_CACHE", false);
                cdWebView.setEnableCustomCache(useCache);

            if (useCache) {
                    long size = KeyValueStore.getStore("setting").getLong("KEY_WEB_CACHE_SIZE");
                    // A missing or non-positive stored size falls back to 104857600, which is 100
                    // × 1024 × 1024.
                    if (size <= 0)
                        size = 104857600L;
                    cdWebView.setCacheSize(size);

                // The black list is a JSON array of strings. Null and empty entries are skipped,
                // and a malformed string is ignored without stopping setup.
                String blackListJson = KeyValueStore.getStore("setting").getString("KEY_WEB_BLACK_LIST", "");
                if (!TextUtils.isEmpty(blackListJson)) {
                    try {
                        JSONArray array = new JSONArray(blackListJson);
                        ArrayList<String> object = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            if (!array.isNull(i)) {
                                Object object1 = array.optString(i, "");
                                if (!TextUtils.isEmpty(object1.toString()))
                                    object.add((String) object1);
                            }
                            cdWebView.setCacheBlackList(object);
                        }
                    } catch (Throwable ex) {
                    }
                }
            }
                // The bridge holds the activity through a WeakReference.
                WebViewJsBridge bridgeListener = new WebViewJsBridge();
                bridgeListener.activityRef = new WeakReference<>(this);
                cdWebView.setCdJsBridgeListener(bridgeListener);
            }

            // Both clients are set for either kind of WebView, so navigation and chrome events
            // always reach them.
            webView.setWebViewClient(webClient);
            webView.setWebChromeClient(chromeClient);
        }
        // Starts the first load with the URL prepared in onCreate.
        loadUrl(lastUrl);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Saved state wins over the intent for the URL and the user-parameter flag, so a recreated
        // activity reopens the page it last showed.
        if (savedInstanceState != null) {
            lastUrl = savedInstanceState.getString("last_url", "");
            needAddUserPara = savedInstanceState.getBoolean("need_add_user_para", true);
        } else if (intent != null) {
            lastUrl = intent.getStringExtra("code_visit_url");
            needAddUserPara = intent.getBooleanExtra("need_add_user_para", true);
        }
        if (lastUrl == null) {
            lastUrl = "";
        }
        // These flags always come from the intent, even after recreation.
        if (intent != null) {
            webEmbed = intent.getBooleanExtra("code_web_embed", false);
            layoutToRefreshEnable = intent.getBooleanExtra("layout_to_refresh_enable", false);
            intent.getBooleanExtra("slide_to_exit", true);
        }
        String loadTimePositionStr = "";
        // A non-numeric value throws inside the try and leaves loadTimePosition at 0; a query
        // holding loadtimeposition=12 sets it to 12.
        try {
            Uri uri = Uri.parse(lastUrl);
            loadTimePositionStr = uri.getQueryParameter("loadtimeposition");
            if (!TextUtils.isEmpty(loadTimePositionStr)) {
                loadTimePosition = Long.valueOf(loadTimePositionStr);
            }
        } catch (Exception e) {
        }

        // A case-insensitive match on the raw URL, made before user parameters are added.
        if (lastUrl != null && lastUrl.toLowerCase().contains("readeract")) {
            AdShareUtils.getAnalyticsServices().onEvent(this, "party_activity", null);
        }

        // One ChangduShareApi is created per process when first needed and is reused by later
        // activities.
        if (ShareHolder.shareApi == null) {
            (ShareHolder.shareApi = new ChangduShareApi()).init(getApplicationContext());
        }
        shareApi = ShareHolder.shareApi;

        // lastUrl must be final before the layout is set, because onContentCreate loads it.
        lastUrl = buildUrl(lastUrl);
        if (lastUrl == null) {
            lastUrl = "";
        }
        setContentLayout(2131492923);
    }

    @Override
    public final void onDestroy() {
        // The WebView is torn down after the superclass runs. shareApi is only unlinked, since the
        // shared instance lives on in ShareHolder.
        super.onDestroy();
        if (shareApi != null) {
            shareApi = null;
        }
        if (webView != null) {
            WebViewUtils.destroy(webView);
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new URL is built with the current needAddUserPara, not the new intent's extra.
        // Loading waits for onResume through pendingReload.
        lastUrl = buildUrl(getIntent().getStringExtra("code_visit_url"));
        if (lastUrl == null) {
            lastUrl = "";
        }
        pendingReload = true;

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // The cache view is told it is hidden before the WebView pauses; onResume uses the
            // reverse order.
            if (cdWebView != null)
                cdWebView.notifyVisible(false);
            webView.onPause();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
            if (cdWebView != null)
                cdWebView.notifyVisible(true);
        }

        // Loads a URL queued by onNewIntent once, then clears the flag.
        if(pendingReload) {
            pendingReload = false;
            loadUrl(lastUrl);
        }

        long timeMark = loadTimePosition;
        long startTime = pageStartTime;

        // A time is reported only when both values are positive and the gap is above 0 and at most
        // 60000 ms; for example, a start at 1000 and a resume at 4000 gives 3000. pageStartTime is
        // reset either way, so each start is reported at most once.
        if (startTime > 0 && timeMark > 0) {
            long endTime = System.currentTimeMillis();
            long timeDiff = endTime - startTime;
            if (timeDiff <= 60 * 1000 && timeDiff > 0) {
                HashMap<String, Object> logData = new HashMap<>();
                logData.put("channelid", 0L);
                Logger.getSaApi().reportCDTiming
                        (timeMark, 7,
                                timeDiff, logData);
            }
            pageStartTime = 0;
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the page actually shown, or the initial URL while no page has loaded yet.
        String url = webView != null && webView.getUrl() != null ? webView.getUrl() : lastUrl;
        outState.putString("last_url", url);
        // Both values are restored in onCreate, where they take precedence over the intent.
        outState.putBoolean("need_add_user_para", needAddUserPara);
        super.onSaveInstanceState(outState);
    }

    /**
     * The page asks for the ads of scene sceneId to be preloaded (ad_preloadBySceneId, through
     * DispatchRunnable 5). Nothing in the app keeps ads by scene, so nothing is loaded: a no-op.
     */
    public void applyScene(int sceneId) {
    }
}
