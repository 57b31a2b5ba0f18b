/*
 * Connects a generic advertising API to the Google Mobile Ads SDK, and is registered through
 * AutoService so a ServiceLoader lookup of AdvertiseApi can find it. init stores the application
 * context, builds the per-format helper objects and starts SDK initialisation on an IO coroutine,
 * guarded by the volatile init state. requestAdvertise and configAdvertise then route each request
 * by AdType, and use the preloader buffers for splash, interstitial and rewarded ads. The helper
 * fields stay null until init runs, and each request, preload and cache method checks the matching
 * field first, so calls made before init return false or do nothing.
 */
package com.tormelin.advertise.admob

import app.ads2.ForwardingAdListener
import advertise.AdCallback
import advertise.AdInfo
import advertise.AdListener2
import advertise.AdUnit
import advertise.DisposableView
import analytics.EventReporter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.tormelin.advertise.AdvertiseApi
import com.tormelin.advertise.AdvertiseApiAdapter
import com.tormelin.advertise.admob.view.BannerAdWrapView
import analytics.Logger
import com.tormelin.common.CommonUtils
import com.tormelin.extend.HttpUtils
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.g_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAdPreloader
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdPreloader
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.auto.service.AutoService
import com.fenlevel.ConsentCallback
import com.fenlevel.advertise.AdvertiseHelper
import com.tiktok.appevents.a_2
import java.lang.ref.WeakReference
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AutoService(AdvertiseApi::class)
class AdvertiseImpl : AdvertiseApiAdapter() {
    /**
     * Always the application context taken in init. The coroutine in invokeAfterInit and testMode
     * dereference it with !!, so init must run before either of them.
     */
    private var applicationContext: Context? = null
    /**
     * Receives the flow_seq 1 and 2 events around SDK start-up, and is also read for the start
     * time when the init duration is reported.
     */
    private var advertiseInitListener: AdListener2? = null
    /**
     * Refilled by loadService on every init attempt. It is cleared first, so a retry after a
     * failed attempt does not add the same adapters twice.
     */
    private val adapterCallBackList = ArrayList<AdapterCallBack>()
    /**
     * All six helpers are built in one try block in init, in the order splash, native, banner,
     * interstitial, reward interstitial, rewarded. If BannerImpl() throws, splash and native are
     * set but the last four stay null, so those formats return false.
     */
    private var splashImpl: SplashImpl? = null
    private var nativeImpl: NativeImpl? = null
    private var bannerImpl: BannerImpl? = null
    private var interstitialImpl: InterstitialImpl? = null
    private var rewardInterstitialImpl: RewardInterstitialImpl? = null
    private var rewardedImpl: RewardedImpl? = null

    @Volatile
    @JvmField var init: Int = STATE_NOT_INIT

    /**
     * It only goes ahead from STATE_NOT_INIT and moves straight to STATE_INIT_ING, so repeated
     * init calls do not start a second initialisation. Any failure puts the state back to
     * STATE_NOT_INIT, which lets a later init call try again.
     */
    private fun invokeAfterInit() {
        if (init != STATE_NOT_INIT) return
        init = STATE_INIT_ING
        try {
            val initListener = advertiseInitListener
            val bundle = Bundle()
            // The flow_seq values order the two lifecycle events: 1 for the start here and 2 for
            // completion in the SDK callback.
            bundle.putInt("flow_seq", 1)
            initListener?.onEvent("admob_sdk_init_start", bundle)
            // Any exception inside the coroutine goes to the handler, which logs it and resets the
            // state so init can be retried. SupervisorJob keeps such a failure from cancelling the
            // global scope's other work.
            HttpUtils.getGlobalScope()
                .launch(
                    SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { context, exception ->
                        Log.e("AdvertiseInit", "线程:${Thread.currentThread().name} 发生异常：${exception.message}")
                        init = STATE_NOT_INIT
                    },
                ) {
                    loadService(adapterCallBackList)

                    // Consent is pushed to every discovered adapter before MobileAds.initialize is
                    // called, so it is already set when the SDK starts.
                    for (callBack in adapterCallBackList) {
                        callBack.updateGdprConsent(applicationContext!!)
                    }
                    // The state becomes STATE_INIT_DONE whenever this callback fires, whatever
                    // statuses the individual adapters report. The loop below only logs each
                    // adapter's description and latency.
                    MobileAds.initialize(applicationContext!!) { initializationStatus ->
                        init = STATE_INIT_DONE
                        val statusMap = initializationStatus.adapterStatusMap
                        for (adapterClass in statusMap.keys) {
                            val status = statusMap[adapterClass]!!
                            Log.d(
                                TAG, String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass,
                                    status.description,
                                    status.latency,
                                )
                            )
                        }
                        // Only reported when a listener was supplied. The listener is read as a
                        // ConsentCallback to get startTimeMillis, the reference point for the
                        // duration.
                        if (advertiseInitListener != null) {
                            // report how long the SDK initialisation took
                            val listener = advertiseInitListener as ConsentCallback
                            // Because sdkType is fixed to ADMOB here, the second of the two
                            // request_type1 labels is the one written.
                            val sdkType = AdSdkType.ADMOB
                            val json = JSONObject()
                            json.put("request_result", "success")
                            json.put(
                                "request_type1",
                                if (sdkType == AdSdkType.MAX) "MAX\u521d\u59cb\u5316\u805a\u5408"
                                else "AdMob\u521d\u59cb\u5316\u805a\u5408"
                            )
                            // Elapsed time in seconds as a float. For example, if startTimeMillis
                            // was 2350 ms earlier, this gives 2.35.
                            json.put("request_duration", (System.currentTimeMillis() - listener.startTimeMillis) / 1000.0f)
                            EventReporter.report("apiRequest", json)
                        }

                        // A fresh Bundle, separate from the start event's bundle, carries flow_seq
                        // 2 for the completion event.
                        val bundle = Bundle()
                        bundle.putInt("flow_seq", 2)
                        advertiseInitListener?.onEvent("admob_sdk_init_complete", bundle)
                    }
                }
        } catch (e: Throwable) {
            // Only catches failures raised synchronously before or while launching. Failures
            // inside the coroutine are handled by the exception handler above.
            e.printStackTrace()
            this.init = STATE_NOT_INIT
        }
    }

    /**
     * Lists every AdapterCallBack implementation declared through the standard
     * java.util.ServiceLoader mechanism. The list is cleared first, so it holds only the result of
     * the latest lookup.
     */
    private fun loadService(result: ArrayList<AdapterCallBack>) {
        result.clear()
        val loader = ServiceLoader.load(AdapterCallBack::class.java)
        for (service in loader) {
            result.add(service)
        }
    }

    private fun testMode() {
        AdRequest.Builder().build().isTestDevice(applicationContext!!)
        // The callback's error argument is null when the Ad Inspector closes without an error. Its
        // message, if any, is shown as a long toast.
        MobileAds.openAdInspector(applicationContext!!) {
            CommonUtils.showToast(it?.message, Toast.LENGTH_LONG)
        }
    }

    override fun startTestAd() {
        // AdvertiseHelper.initialized is set before the inspector opens.
        AdvertiseHelper.initialized = true
        testMode()
    }

    /**
     * Does nothing: the helper objects, the init state and the SDK stay as they are.
     */
    override fun destroy() {
    }

    override fun getSupportSdk(): AdSdkType {
        return AdSdkType.ADMOB
    }

    override fun init(context: Context, advertiseInitListener: AdListener2) {
        // The application context is kept instead of the caller's context, so storing it here does
        // not hold an activity alive.
        val applicationContext = context.applicationContext
        this.applicationContext = applicationContext
        AdvertiseHelper.appContext = applicationContext
        this.advertiseInitListener = advertiseInitListener
        // ADMOB_APP_ID is the manifest meta-data name for the AdMob app id. The value c_2.d
        // returns for it is kept in AdvertiseHelper.defaultText and later used as the cpid of
        // banner loaders.
        val admobAppId = c_2.d(applicationContext, ADMOB_APP_ID, null)
        AdvertiseHelper.defaultText = admobAppId
        try {
            splashImpl = SplashImpl()
            nativeImpl = NativeImpl
            bannerImpl = BannerImpl()
            interstitialImpl = InterstitialImpl()
            rewardInterstitialImpl = RewardInterstitialImpl()
            rewardedImpl = RewardedImpl()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // SDK initialisation starts even if building the helpers failed and was only logged.
        invokeAfterInit()
    }

    /**
     * True only for ADMOB with one of seven formats. Any other format, another SDK or a null
     * adSdkType gives false.
     */
    override fun isSupport(adSdkType: AdSdkType?, adType: AdType): Boolean {
        if (adSdkType == AdSdkType.ADMOB) {
            when (adType) {
                AdType.SPLASH,
                AdType.NATIVE,
                AdType.NATIVE_VIDEO,
                AdType.BANNER,
                AdType.INTERSTITIAL,
                AdType.REWARD_INTERSTITIAL,
                AdType.REWARDED_VIDEO -> {
                    return true
                }
                else -> {}
            }
        }
        return false
    }

    /**
     * Returns true once a load has started or a cached ad has been handed over. It returns false
     * for other SDKs, for formats not handled here and when the format's helper is null. Load
     * errors are caught and logged but still return true, and results arrive through
     * advertiseListener.
     */
    override fun <T : AdUnit> requestAdvertise(
        context: Context,
        adSdkType: AdSdkType,
        adType: AdType,
        adUnitId: String,
        data: Bundle?,
        advertiseListener: AdCallback,
    ): Boolean {
        if (AdSdkType.ADMOB != adSdkType) {
            return false
        }
        c_2.n(data, adType, advertiseListener, adUnitId)
        when (adType) {
            AdType.NATIVE,
            AdType.NATIVE_VIDEO -> {
                if (nativeImpl == null) {
                    return false
                }
                // Native ads are loaded through the NativeImpl object itself. The nativeImpl field
                // is only checked as a gate.
                NativeImpl.loadNativeAd(context, adUnitId, data, advertiseListener)
                return true
            }
            AdType.BANNER -> {
                if (bannerImpl == null) {
                    return false
                }
                // The banner loader is filled in by hand: cpid comes from the stored defaultText,
                // showTime starts at 0 and loadTime is the request time in milliseconds.
                val advertiseAdLoader = AdmobAdLoader()
                advertiseAdLoader.sdkType = adSdkType
                advertiseAdLoader.adType = adType
                advertiseAdLoader.cpid = AdvertiseHelper.defaultText
                advertiseAdLoader.adKey = adUnitId
                advertiseAdLoader.showTime = 0
                advertiseAdLoader.loadTime = System.currentTimeMillis()
                val adView = AdView(context)
                adView.adSize = AdSize.BANNER
                adView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                adView.adUnitId = adUnitId
                val adRequest = AdManagerAdRequest.Builder().build()
                try {
                    adView.loadAd(adRequest)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                adView.onPaidEventListener = BannerPaidEventListener(advertiseAdLoader)
                adView.adListener = ForwardingAdListener(advertiseAdLoader, 2)
                advertiseAdLoader.adView = adView
                advertiseAdLoader.source = adView.responseInfo?.mediationAdapterClassName
                // onReady is called right after the banner load is started, without waiting for
                // the load to finish. Later events reach the loader through the listeners attached
                // above.
                advertiseListener.onReady(advertiseAdLoader)
                return true
            }
            AdType.INTERSTITIAL -> {
                if (interstitialImpl == null) {
                    return false
                }
                // pollAd removes a preloaded ad for this unit from the preloader buffer. When one
                // is there it is reported at once and no network request is made.
                val cachedAd = InterstitialAdPreloader.pollAd(adUnitId)
                if (cachedAd != null) {
                    InterstitialImpl.reportLoaded(data, cachedAd, advertiseListener, adUnitId)
                    return true
                }
                val adRequestBuilder = AdRequest.Builder()

                data?.let {
                    // AD_CONTENT_URL is optional. When a_2.c is true the URL is shown in a toast,
                    // an empty value is skipped and any error from setContentUrl is ignored, so
                    // the request goes ahead without it.
                    val contentUrl = it.getString("AD_CONTENT_URL")
                    if (contentUrl != null) {
                        if (a_2.c) {
                            Toast.makeText(context, "contentUrl:$contentUrl", Toast.LENGTH_LONG)
                                .show()
                        }
                        if (contentUrl.isNotEmpty()) {
                            try {
                                adRequestBuilder.setContentUrl(contentUrl)
                            } catch (t: Throwable) {
                                //ignore
                            }
                        }
                    }
                }

                val adRequest = adRequestBuilder.build()

                try {
                    // The listener gets the interstitialImpl instance along with the request data,
                    // so the load result can be handed back to advertiseListener.
                    InterstitialAd.load(
                        context, adUnitId, adRequest,
                        InterstitialAdListener(interstitialImpl!!, data, advertiseListener, adUnitId)
                    )
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                return true
            }
            AdType.REWARDED_VIDEO -> {
                if (rewardedImpl == null) {
                    return false
                }
                // Same cache-first order as interstitials, but using the rewarded preloader buffer
                // and an AdManagerAdRequest builder.
                val cachedAd = RewardedAdPreloader.pollAd(adUnitId)
                if (cachedAd != null) {
                    RewardedImpl.reportLoaded(data, cachedAd, advertiseListener, adUnitId)
                    return true
                }
                val adRequestBuilder = AdManagerAdRequest.Builder()

                data?.let {
                    val contentUrl = it.getString("AD_CONTENT_URL")
                    if (contentUrl != null) {
                        if (a_2.c) {
                            Toast.makeText(context, "contentUrl:$contentUrl", Toast.LENGTH_LONG)
                                .show()
                        }
                        if (contentUrl.isNotEmpty()) {
                            try {
                                adRequestBuilder.setContentUrl(contentUrl)
                            } catch (t: Throwable) {
                                //ignore
                            }
                        }
                    }
                }

                val adRequest = adRequestBuilder.build()

                try {
                    RewardedAd.load(
                        context, adUnitId, adRequest,
                        RewardedAdListener(data, adUnitId, advertiseListener, rewardedImpl!!)
                    )
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                return true
            }
            AdType.REWARD_INTERSTITIAL -> {
                if (rewardInterstitialImpl == null) {
                    return false
                }
                // Reward interstitials have no preloader, so each request goes straight to a
                // network load. Their listener takes adType instead of a helper instance.
                val adRequestBuilder = AdRequest.Builder()

                data?.let {
                    val contentUrl = it.getString("AD_CONTENT_URL")
                    if (contentUrl != null) {
                        if (a_2.c) {
                            Toast.makeText(context, "contentUrl:$contentUrl", Toast.LENGTH_LONG)
                                .show()
                        }
                        if (contentUrl.isNotEmpty()) {
                            try {
                                adRequestBuilder.setContentUrl(contentUrl)
                            } catch (t: Throwable) {
                                //ignore
                            }
                        }
                    }
                }

                val adRequest = adRequestBuilder.build()
                try {
                    RewardedInterstitialAd.load(
                        context, adUnitId, adRequest,
                        RewardInterstitialAdListener(data, adType, advertiseListener, adUnitId)
                    )
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                return true
            }
            AdType.SPLASH -> {
                if (splashImpl == null) {
                    return false
                }
                // Splash requests are served from the app-open preloader buffer first, then fall
                // back to AppOpenAd.load.
                val cachedAd = AppOpenAdPreloader.pollAd(adUnitId)
                if (cachedAd != null) {
                    SplashImpl.reportLoaded(data, cachedAd, advertiseListener, adUnitId)
                    return true
                }
                val adRequestBuilder = AdRequest.Builder()

                data?.let {
                    val contentUrl = it.getString("AD_CONTENT_URL")
                    if (contentUrl != null) {
                        if (a_2.c) {
                            Toast.makeText(context, "contentUrl:$contentUrl", Toast.LENGTH_LONG)
                                .show()
                        }
                        if (contentUrl.isNotEmpty()) {
                            try {
                                adRequestBuilder.setContentUrl(contentUrl)
                            } catch (t: Throwable) {
                                //ignore
                            }
                        }
                    }
                }

                val adRequest = adRequestBuilder.build()
                try {
                    AppOpenAd.load(
                        context, adUnitId, adRequest,
                        SplashAdListener(data, adUnitId, advertiseListener, splashImpl!!)
                    )
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                return true
            }
            else -> {}
        }
        return false
    }

    override fun registerWebView(webView: WebView) {
        // Hands the WebView to the SDK through MobileAds.registerWebView.
        MobileAds.registerWebView(webView)
    }

    /**
     * Acts only for ADMOB, a non-null unit id, a false result from c_2.g, and the splash,
     * interstitial or rewarded formats. A null helper or adLoader is skipped without any signal.
     */
    override fun startPreloadAdvertise(
        adSdkType: AdSdkType?,
        adType: AdType?,
        adUnitId: String?,
        data: Bundle?
    ) {
        if (adSdkType != AdSdkType.ADMOB)
            return
        if (adUnitId == null)
            return
        if (c_2.g(adUnitId))
            return
        when (adType) {
            AdType.SPLASH -> {
                splashImpl?.adLoader?.startPreload(data, adUnitId)
            }

            AdType.INTERSTITIAL -> {
                interstitialImpl?.adLoader?.startPreload(data, adUnitId)
            }

            AdType.REWARDED_VIDEO -> {
                rewardedImpl?.adLoader?.startPreload(data, adUnitId)
            }

            else -> {}
        }
    }

    /**
     * Uses the same guards as startPreloadAdvertise and sends the cancel to the same per-format
     * adLoader.
     */
    override fun cancelPreloadAdvertise(
        adSdkType: AdSdkType?,
        adType: AdType?,
        adUnitId: String?,
        data: Bundle?
    ) {
        if (adSdkType != AdSdkType.ADMOB)
            return
        if (adUnitId == null)
            return
        if (c_2.g(adUnitId))
            return
        when (adType) {
            AdType.SPLASH -> {
                splashImpl?.adLoader?.cancelPreload(adUnitId)
            }

            AdType.INTERSTITIAL -> {
                interstitialImpl?.adLoader?.cancelPreload(adUnitId)
            }

            AdType.REWARDED_VIDEO -> {
                rewardedImpl?.adLoader?.cancelPreload(adUnitId)
            }

            else -> {}
        }
    }

    /**
     * Loads a native or banner ad into viewGroup and returns true once the load is under way. Any
     * other format or SDK gives false.
     */
    override fun <T : AdCallback> configAdvertise(
        viewGroup: ViewGroup,
        adSdkType: AdSdkType,
        adType: AdType,
        adUnitId: String,
        data: Bundle,
        listener: T,
    ): Boolean {
        if (AdSdkType.ADMOB != adSdkType)
            return false
        c_2.n(data, adType, listener, adUnitId)
        when (adType) {
            AdType.NATIVE,
            AdType.NATIVE_VIDEO -> {
                if (nativeImpl == null) {
                    return false
                }
                // The previous ad is disposed and removed before the activity is checked. So even
                // when this returns false because the activity is gone, the container has already
                // been emptied.
                if (viewGroup.childCount > 0) {
                    val adView = viewGroup.getChildAt(0)
                    if (adView is DisposableView) {
                        adView.dispose()
                    }
                    viewGroup.removeAllViews()
                }
                val activity = g_2.d(viewGroup)
                // When g_2.d gives no activity, or gives one that is finishing or destroyed, no
                // load is started.
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    return false
                }
                // A weak reference lets the container be collected while the native load is still
                // pending.
                val ref = WeakReference(viewGroup)
                val nativeAdListener = NativeAdListener(ref, listener, data)
                NativeImpl.loadNativeAd(viewGroup.context, adUnitId, data, nativeAdListener)
                return true
            }
            AdType.BANNER -> {
                if (bannerImpl == null) {
                    return false
                }
                if (viewGroup.childCount > 0) {
                    val adView = viewGroup.getChildAt(0)
                    if (adView is DisposableView) {
                        adView.dispose()
                    }
                    viewGroup.removeAllViews()
                }
                val context: Context = viewGroup.context
                val advertiseAdLoader = AdInfo(adSdkType, adType, AdvertiseHelper.defaultText, adUnitId)
                val adView = AdView(context)
                adView.adSize = AdSize.BANNER
                adView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                adView.adUnitId = adUnitId
                // The wrapper is added to the container with MATCH_PARENT in both directions
                // before the load starts, so the banner takes its place in the layout straight
                // away.
                val wrapView = BannerAdWrapView(context, adView)
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                viewGroup.addView(wrapView, lp)
                val adRequest = AdManagerAdRequest.Builder().build()
                try {
                    adView.loadAd(adRequest)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                // Each paid event copies data into a new Bundle and is skipped when there is no
                // responseId. flowId falls back to "0" when AD_REQUEST_ID is missing. The ad type
                // label comes from ASplashAdLoader.logAdType when the listener is one, otherwise
                // from the enum name.
                adView.onPaidEventListener =
                    OnPaidEventListener {
                        val params = Bundle()
                        params.putAll(data)
                        val pipId = adView.responseInfo?.responseId
                        if (pipId.isNullOrEmpty()) {
                            return@OnPaidEventListener
                        }
                        val flowId = params.getString(AD_REQUEST_ID, "0")
                        Logger.infoAd(
                            pipId, advertiseAdLoader.sdkType.name,
                            (listener as? ASplashAdLoader)?.logAdType(advertiseAdLoader.adType)
                                ?: advertiseAdLoader.adType.name,
                            params,
                            it,
                            flowId,
                            advertiseAdLoader.source ?: "",
                            1
                        )
                        // The same paid event is then also logged through infoAldAd with the same
                        // id and parameters.
                        Logger.infoAldAd(pipId, params, it)
                    }
                adView.adListener = BannerAdListener(data, adView, listener, advertiseAdLoader, adUnitId)
                return true
            }
            else -> {}
        }
        return false
    }

    /**
     * True only when the SDK preloader holds an ad for this unit. Reward interstitial, native and
     * banner ads always return false because they have no preloader here.
     */
    override fun existCache(adSdkType: AdSdkType?, adType: AdType?, adUnitId: String?): Boolean {
        if (adSdkType != AdSdkType.ADMOB)
            return false
        if (adUnitId == null)
            return false
        if (c_2.g(adUnitId))
            return false
        when (adType) {
            AdType.SPLASH -> {
                return if (splashImpl == null) {
                    false
                } else {
                    AppOpenAdPreloader.isAdAvailable(adUnitId)
                }
            }
            AdType.INTERSTITIAL -> {
                return if (interstitialImpl == null) {
                    false
                } else {
                    InterstitialAdPreloader.isAdAvailable(adUnitId)
                }
            }

            AdType.REWARDED_VIDEO -> {
                return if (rewardedImpl == null) {
                    false
                } else {
                    RewardedAdPreloader.isAdAvailable(adUnitId)
                }
            }
            else -> {}
        }
        return false
    }

    companion object {
        private const val TAG = "AdvertiseImpl"

        /**
         * STATE_NOT_INIT is also the state set after a failed attempt, which is what allows
         * invokeAfterInit to run again.
         */
        private const val STATE_NOT_INIT = 0

        /**
         * 初始化完成
         */
        private const val STATE_INIT_DONE = 1

        /**
         * 初始化中
         */
        private const val STATE_INIT_ING = 2

        private const val ADMOB_APP_ID = "com.google.android.gms.ads.APPLICATION_ID"
    }
}
