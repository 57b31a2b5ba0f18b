/*
 * Runs the splash screen. Once content appears, a coroutine reads the last saved open-screen
 * response from the local cache. Only when that cache is empty does it fetch an ad init config.
 * From either source it builds a SplashResult holding a splash ad strategy, optional activity
 * tracking data and a fallback strategy, then acts on it on the main thread. A single
 * TimeoutRunnable posted on EventBus.mainHandler guards the whole flow. requestOpenScreen
 * refreshes the saved response for the next launch, and syncCachedResult hands the fallback
 * strategy to OpenScreenAdHelper once.
 */
package com.fenlevel.splash

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.tormelin.extend.HttpCacheHelperBuilder
import com.tormelin.extend.HttpClientHolder
import com.tormelin.frame.fragment.BaseAsyncFragment
import com.tormelin.frame.fragment.ContentHolder
import com.fenlevel.ApplicationInit
import com.fenlevel.OpenScreenAdHelper
import com.fenlevel.dialog.TimeoutRunnable
import com.fenlevel.network.data.AdInitConfigRspVO
import com.fenlevel.network.data.BaseDataWithVo
import com.fenlevel.network.data.OpenScreenResp
import com.fenlevel.zone.ndaction.AdStrategy
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.auth.ApiRequestBuilder
import app.util2.AppUtils
import app.startup.ResourceUtils
import app.view.cache.EventBus
import advertise.AdManager
import storage.kv.KeyValueStore
import consent.ConsentManager
import fenlevel.callback.ResultCallback
import app.codec.AbstractDecoder
import track.activity.ActivityElementTrackData
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SimpleSplashFragment : BaseAsyncFragment<SplashHolder>() {
    private val adsEnabled: Boolean = true
    /**
     * Coroutine started in onContentShown. It is cleared on the main thread once its result is
     * handled, so onDestroy only cancels a job that is still running.
     */
    private var splashJob: Job? = null
    /**
     * The only timeout that can be pending. Each scheduleTimeout call removes the previous
     * runnable from the handler before posting a new one.
     */
    private var timeoutRunnable: TimeoutRunnable? = null
    /**
     * Set on the main thread before the ad flow starts. syncCachedResult later reads its
     * errorStrategy.
     */
    private var pendingResult: SplashResult? = null
    /**
     * Makes syncCachedResult run its body at most once per fragment instance.
     */
    private var cachedResultApplied = false
    override fun getPageId(): String? = "203600"
    override fun getLayoutId(): Int = 2131493105
    override fun getTitle(): CharSequence? = "开屏页"

    /**
     * Returns no holder when the activity check is true. onDestroyView's release and the holder
     * check in onContentShown both then see null.
     */
    override fun createContent(contentView: View): SplashHolder? {
        if (com.facebook.appevents.g_2.isActivityFinishedOrDestroyed(activity)) return null
        return contentView?.let { SplashHolder(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getBoolean("cold_launch", false)
        }
    }

    override fun onDestroy() {
        splashJob?.let {
            // Any Throwable from cancel is swallowed, so the job reference is still cleared and
            // super.onDestroy always runs.
            try {
                it.cancel()
            } catch (e: Throwable) {
            }
            splashJob = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Releases the holder while its views still exist, before the base class tears the view
        // down.
        contentHolder?.release()
        super.onDestroyView()
    }

    override fun onContentShown() {
        // The coroutine reaches the fragment only through this weak reference, so a finished load
        // does not keep a destroyed fragment alive.
        val weakSelf = WeakReference(this)
        splashJob = lifecycle.coroutineScope.launch(Dispatchers.Default) {
            // 直接从本地缓存读取上次的开屏数据
            val cachedResp: OpenScreenResp? = withContext(Dispatchers.IO) {
                // The `!!` throws if the path lookup returns null. This key is the same filePath
                // that requestOpenScreen saves to, so this reads what an earlier request stored.
                val cachePath = AppUtils.getAbsolutePathOrDefault("/api/getOpenScreen")!!
                // forceCache together with synchronous reads only the saved copy, on the IO
                // dispatcher. cacheData is null when nothing has been saved.
                HttpCacheHelperBuilder().apply {
                    dataClass = OpenScreenResp::class.java
                    forceCache = true
                    cacheKey = cachePath
                    synchronous = true
                }.cacheData as OpenScreenResp?
            }

            // 无开屏缓存时请求 AdInitConfig
            val cachedAdInit: AdInitConfigRspVO? = if (cachedResp != null) null else withContext(Dispatchers.IO) {
                try {
                    val apiParams = ApiRequestBuilder().apply {
                        this.path = "account/app/watchTask/adInitConfigs"
                    }
                    val response = HttpClientHolder.getInstance().newRequest().apply {
                        dataClass = apiParams.getResponseClass()
                        urlBuilder = apiParams
                        headerParamBuilder = apiParams
                        timeout(1500L)
                        setForcePull(false)
                    }.execute() as BaseDataWithVo<*>?
                    response?.data as AdInitConfigRspVO?
                } catch (e: Exception) {
                    null
                }
            }

            // 构建开屏数据
            val result: SplashResult? = if (cachedResp?.data != null) {
                val data = cachedResp.data
                val activityItem = data.activityResource?.activityItem

                val openScreenAds = data.openScreenAds
                // A strategy is built only when openScreenAds is present. Otherwise adStrategy
                // stays null and the activity data or the default timeout decides what happens
                // next.
                val adStrategy: AdStrategy? = if (openScreenAds != null && adsEnabled) {
                    val adConfigs = openScreenAds.adConfigs
                    val strategyItems = if (adConfigs == null) {
                        null
                    } else {
                        ArrayList<StrategyItem>().also { items ->
                            for (config in adConfigs) {
                                // openScreenType 1 maps every config to NATIVE, and any other
                                // value maps it to SPLASH.
                                val strategy = when (openScreenAds.openScreenType) {
                                    1 -> AdType.NATIVE
                                    else -> AdType.SPLASH
                                }
                                // addIfSupported decides whether each converted config joins the
                                // list.
                                AdStrategyMapper.addIfSupported(
                                    -1, AdStrategyMapper.toAdConfig(config, strategy), items
                                )
                            }
                        }
                    }
                    // A null or empty list yields no strategy rather than an AdStrategy with
                    // nothing to load.
                    if (!strategyItems.isNullOrEmpty()) {
                        AdStrategy(strategyItems).apply {
                            loaded = true
                            // Falls back to 5 when adLoadingTime is null. The main-thread block
                            // multiplies this by 1000, giving a 5000 ms ad timeout.
                            retryCount = data.adLoadingTime ?: 5
                            sceneId = openScreenAds.strategyId
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }

                val activityTrackData = activityItem?.let { ActivityElementTrackData(it, "", 0) }
                // Kept as errorStrategy, which syncCachedResult passes on to OpenScreenAdHelper.
                val errorAdStrategy = OpenScreenAdHelper.buildAdData(data.openScreenErrorAds)
                SplashResult(adStrategy, activityTrackData, errorAdStrategy)
            } else {
                // 无有效缓存，再使用预取的 AdInitConfig
                val adInitConfig = cachedAdInit
                if (adInitConfig != null) {
                    // defaultAdsPlatform 2 selects sdkType 3, and any other value selects 1. With
                    // no config the current sdkType is left unchanged.
                    AdManager.sdkType = if (adInitConfig.defaultAdsPlatform == 2) 3 else 1
                    KeyValueStore.getStore("setting").putInt("SAVE_SDK_TYPE", AdManager.sdkType)
                    AdManager.filterApis()
                }
                // When this boolean resource is false the result is null, and the main-thread
                // block only restarts the default timeout.
                if (ResourceUtils.getBooleanRes(2131034129)) {
                    val splashAdStrategy = AdStrategy(ArrayList<StrategyItem>().also { items ->
                        val admob = adInitConfig?.openAdsList
                        // The server list is used when it is non-empty. Otherwise two default
                        // items, MAX then ADMOB, share a retry count read from resources.
                        if (adInitConfig != null && !admob.isNullOrEmpty()) {
                            admob.forEach { items.add(AdStrategyMapper.toAdConfig(it, AdType.SPLASH)) }
                        } else {
                            // 默认开屏广告配置
                            val defaultRetryCount = ResourceUtils.getIntegerRes(2131361796)
                            items.add(StrategyItem().apply {
                                sdkType = AdSdkType.MAX
                                adType = AdType.SPLASH
                                gdsId = ResourceUtils.getStringRes(2131886129)
                                retryCount = defaultRetryCount
                            })
                            items.add(StrategyItem().apply {
                                sdkType = AdSdkType.ADMOB
                                adType = AdType.SPLASH
                                gdsId = ResourceUtils.getStringRes(2131886124)
                                retryCount = defaultRetryCount
                            })
                        }
                    }).apply {
                        // Unlike the interstitial strategy below, the splash strategy is marked
                        // loaded and given its own retry count.
                        loaded = true
                        retryCount = ResourceUtils.getIntegerRes(2131361797)
                        sceneId = ResourceUtils.getStringRes(2131886125)
                    }

                    val interstitialAdStrategy = AdStrategy(ArrayList<StrategyItem>().also { items ->
                        val admob = adInitConfig?.openErrorAdsList
                        if (adInitConfig != null && !admob.isNullOrEmpty()) {
                            admob.forEach { items.add(AdStrategyMapper.toAdConfig(it, AdType.INTERSTITIAL)) }
                        } else {
                            // 默认插屏广告配置
                            val defaultRetryCount = ResourceUtils.getIntegerRes(2131361798)
                            items.add(StrategyItem().apply {
                                sdkType = AdSdkType.MAX
                                adType = AdType.INTERSTITIAL
                                gdsId = ResourceUtils.getStringRes(2131886128)
                                retryCount = defaultRetryCount
                            })
                            items.add(StrategyItem().apply {
                                sdkType = AdSdkType.ADMOB
                                adType = AdType.INTERSTITIAL
                                gdsId = ResourceUtils.getStringRes(2131886126)
                                retryCount = defaultRetryCount
                            })
                        }
                    }).apply {
                        sceneId = ResourceUtils.getStringRes(2131886127)
                    }
                    // This fallback never carries activity data, so only the ad branch can run for
                    // it.
                    SplashResult(splashAdStrategy, null, interstitialAdStrategy)
                } else {
                    null
                }
            }

            withContext(Dispatchers.Main) {
                weakSelf.get()?.apply {
                    // 数据已到达，取消超时回调
                    splashJob = null
                    // Removes the default 5000 ms timeout. Each branch below either posts a new
                    // one or hands control elsewhere.
                    timeoutRunnable?.let { EventBus.mainHandler.removeCallbacks(it) }
                    if (result == null) {
                        scheduleDefaultTimeout(true)
                        return@withContext
                    }
                    val holder = contentHolder
                    if (holder == null) {
                        // With no holder the result is dropped, but the default timeout still
                        // moves the flow on.
                        scheduleDefaultTimeout(true)
                        return@withContext
                    } else if (com.facebook.appevents.i.isActivityDead(activity)) {
                        // Activity 已销毁，跳过所有 UI 操作
                        return@withContext
                    }
                    // Stored before the consent step, so a later syncCachedResult sees this
                    // errorStrategy.
                    pendingResult = result
                    if (result.adStrategy != null) {
                        if (!adsEnabled) {
                            requestOpenScreen(false)
                        } else {
                            // 用缓存的广告重试次数设置超时
                            scheduleTimeout(
                                delay = result.adStrategy.retryCount * 1000L,
                                canCancel = true
                            )
                            val callback = SplashCallback(
                                WeakReference(this),
                                result.adStrategy
                            )
                            // When ads are not allowed, the callback is scheduled after 99 ms
                            // instead of asking for consent. The consent path uses `activity!!`,
                            // which throws if the fragment is detached.
                            if (!AbstractDecoder.canShowAds()) {
                                callback.schedule(99L, true)
                            } else {
                                ConsentManager.requestConsent(activity!!, callback)
                            }
                        }
                    } else if (result.activityData != null) {
                        // An activity-only result records its tracking element and posts no new
                        // timeout.
                        holder.elementTracker.trackElement(result.activityData)
                    } else {
                        scheduleDefaultTimeout(true)
                    }
                }
            }
        }
        // Posted right after the launch, before any data arrives. This guarantees a timeout even
        // if the coroutine stalls, and the main-thread block removes it on arrival.
        scheduleDefaultTimeout(true)
    }

    fun requestOpenScreen(force: Boolean) {
        if (force) {
            // A forced call first hands the fallback strategy to OpenScreenAdHelper.
            syncCachedResult()
        }
        val apiRoute = AppUtils.getAbsolutePathOrDefault("/api/getOpenScreen")!!
        val apiParams = ApiRequestBuilder().apply {
            this.path = "pay/app/activity/getOpenScreen"
        }
        val fd = JSONObject().apply {
            // isFirst is 1 when ApplicationInit.retryCount is 0 or 1, and 0 for anything higher.
            put("isFirst", if (ApplicationInit.retryCount <= 1) 1 else 0)
        }
        HttpClientHolder.getInstance().newRequest().apply {
            dataClass = OpenScreenResp::class.java
            urlBuilder = apiParams
            // forcePull together with forceSave to this filePath writes the fresh response under
            // the key onContentShown reads, so the next launch sees it.
            filePath = apiRoute
            forceSave = true
            json = fd.toString()
            forcePull = true
            headerParamBuilder = apiParams
            jsonParamBuilder = apiParams
        }.execute()
        (activity as? ResultCallback)?.onProgress(3)
    }

    fun syncCachedResult() {
        // If this runs before a result arrives, adData is set to null and the guard still blocks
        // every later call.
        if (cachedResultApplied) return
        cachedResultApplied = true
        val helper = OpenScreenAdHelper.instance?.get()
        helper?.adData = pendingResult?.errorStrategy
    }

    fun scheduleTimeout(delay: Long, canCancel: Boolean) {
        // The old runnable stays in the field after removal. It is replaced only when canCancel is
        // true.
        timeoutRunnable?.let { EventBus.mainHandler.removeCallbacks(it) }
        if (canCancel) {
            timeoutRunnable = TimeoutRunnable(
                1,
                WeakReference(this)
            )
            EventBus.mainHandler.postDelayed(timeoutRunnable!!, delay)
        } else {
            // With canCancel false no timer is posted, and the open-screen request runs at once.
            requestOpenScreen(false)
        }
    }

    @Suppress("KotlinConstantConditions")
    fun scheduleDefaultTimeout(canCancel: Boolean) {
        var timeoutMs =  5000L;
        scheduleTimeout(timeoutMs, canCancel)
    }
}
