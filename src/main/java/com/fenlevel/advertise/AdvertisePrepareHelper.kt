/*
 * Loads the ad configuration for the signed-in account and starts preloading the ads it lists.
 * loadConfig cancels any running load, bumps a generation counter and runs requestConfig on an IO
 * coroutine. requestConfig fetches the config, stores it only if no newer load has started,
 * filters the listed ads through addSupportedAdvertise and posts the result to the callback.
 * preloadByGroup and preloadAdvertises then take such a candidate list and start preloads through
 * the ad group or AdManager2. As an AccountListener registered at init, the object drops the
 * stored config when the account changes.
 */
package com.fenlevel.advertise

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.HttpUtils
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.ADConfigRspVO
import com.fenlevel.network.data.AccountRespVO
import com.fenlevel.network.data.RestResultADConfigRspVO
import com.fenlevel.user.AccountListener
import com.fenlevel.user.UserManager
import advertise.AdManager
import advertise.AdManager2
import advertise.AdvertiseManager
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.auth.ApiRequestBuilder
import app.view.cache.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object AdvertisePrepareHelper : AccountListener {
    /**
     * Set once, when the object is first initialised.
     */
    val createdAtMillis = System.currentTimeMillis()
    /**
     * Request type read by requestConfig. It persists across calls, because loadConfig overwrites
     * it only with a non-zero value.
     */
    var loadRequestType = 0
    var adConfig : ADConfigRspVO? = null
    private var loadJob : Job? = null
    /**
     * Incremented by every loadConfig call. A finished request stores its config only if its
     * captured generation still matches, so a slow earlier request cannot overwrite the result of
     * a later one. Volatile makes the latest value visible to the IO threads that compare it.
     */
    @Volatile
    private var loadGeneration = 0
    var preloaded = false

    /**
     * Registration happens on the first access to this object, so account changes are only seen
     * from then on.
     */
    init {
        UserManager.addListener(this)
    }

    /**
     * Adds campaignDisplayParam to supportedAds at most once, and only when the ad group supports
     * its SDK and ad type. Two items count as duplicates when adType, sdkType and gdsId all match.
     */
    fun addSupportedAdvertise(advertiseType: Int, campaignDisplayParam: StrategyItem, supportedAds: ArrayList<StrategyItem>) {
        // 请求类型为 2 时不加入激励视频
        if (advertiseType == 2 && campaignDisplayParam.adType == AdType.REWARDED_VIDEO) return
        for (item in supportedAds) {
            if (item.adType == campaignDisplayParam.adType &&
                item.sdkType == campaignDisplayParam.sdkType &&
                item.gdsId == campaignDisplayParam.gdsId) return
        }

        if (AdManager.getOrCreateGroup().isSupport(campaignDisplayParam.sdkType, campaignDisplayParam.adType)) {
            supportedAds.add(campaignDisplayParam)
        }
    }

    /**
     * Cancellation errors are ignored and the reference is always cleared, so a later loadConfig
     * starts with no job.
     */
    fun cancelLoadJob() {
        loadJob?.let {
            try {
                if (it.isActive)
                    it.cancel()
            } catch (_ : Throwable) {
            }
        }
        loadJob = null
    }

    fun loadConfig(nextTaskRequest: Int, nextTaskDef: AdConfigCallback?) {
        cancelLoadJob()
        // With a zero request type, the previous type carries over: loadConfig(5, cb) followed by
        // loadConfig(0, cb) still requests open-screen ads.
        val generation = ++loadGeneration

        // 如果无请求类型，默认不更新
        if (nextTaskRequest != 0)
            loadRequestType = nextTaskRequest

        // Captured before the launch, so a config cleared by onAccountUpdated between this call
        // and the coroutine start is put back by the job.
        val cachedConfig = adConfig
        val application = ApplicationInit.Companion.instance
        // The application's lifecycle scope is used when available, and HttpUtils.getGlobalScope()
        // otherwise. The job writes back the config captured at call time, then asks for a new one.
        if (application is LifecycleOwner) {
            loadJob = application.lifecycleScope.launch(Dispatchers.IO) {
                // 沿用已缓存的配置
                adConfig = cachedConfig
                requestConfig(nextTaskDef, generation)
            }
        } else {
            loadJob = HttpUtils.getGlobalScope().launch(Dispatchers.IO) {
                // 沿用已缓存的配置
                adConfig = cachedConfig
                requestConfig(nextTaskDef, generation)
            }
        }
    }

    /**
     * The ad config from the server (account/app/watchTask/adConfigs: the code names no path for
     * RestResultADConfigRspVO), kept as adConfig, else the kept one; nextTaskDef gets it on the main
     * thread with the ads of the request type that the ad group supports: the open-screen ads for
     * type 5, the rewarded and interstitial ones for the others.
     */
    private fun requestConfig(nextTaskDef: AdConfigCallback?, generation: Int) {
        // Runs as a blocking request on the IO dispatcher. When the request fails or returns no
        // data, the stored config is reused; with neither available, the method returns without
        // calling nextTaskDef.
        val params = ApiRequestBuilder().apply { path = "account/app/watchTask/adConfigs" }
        val response = HttpClientHolder.getInstance().newRequest().apply {
            dataClass = RestResultADConfigRspVO::class.java
            urlBuilder = params
            headerParamBuilder = params
        }.execute() as RestResultADConfigRspVO?
        val config = response?.data ?: adConfig ?: return
        // Only the newest load stores the config, but the callback below still runs with this
        // config when the load is from an older generation.
        if (generation == loadGeneration) adConfig = config
        val ads = ArrayList<StrategyItem>()
        if (loadRequestType == 5) {
            config.openScreenAds?.adConfigs?.forEach { addSupportedAdvertise(5, AdStrategyMapper.toAdConfig(it, AdType.SPLASH), ads) }
        } else {
            config.rewardADS.forEach { addSupportedAdvertise(loadRequestType, AdStrategyMapper.toRewardedAdConfig(it), ads) }
            config.interScreenAds.forEach { inter ->
                inter.adConfigs.forEach { addSupportedAdvertise(loadRequestType, AdStrategyMapper.toAdConfig(it, AdType.INTERSTITIAL), ads) }
            }
        }
        val candidate = AdCandidate().also {
            it.config = config
            it.adList = ads
        }
        // The candidate carries both the config and the filtered list, kept in the order the
        // config lists the ads.
        if (nextTaskDef != null) EventBus.post(Runnable { nextTaskDef.onConfigLoaded(config, candidate) })
    }

    fun startLoad(candidate: AdCandidate?, isCleanAds: Boolean) = preloadByGroup(candidate, isCleanAds)

    fun preloadByGroup(candidate: AdCandidate?, isCleanAds: Boolean) {
        if (candidate == null)
            return

        @Suppress("UNCHECKED_CAST") val advertises = candidate.adList as List<StrategyItem>?
        preloadAdvertises(advertises, candidate, isCleanAds)
    }

    fun preloadAdvertises(advertises: List<StrategyItem>?,
                          candidate: AdCandidate?,
                          isCleanAds: Boolean) {
        if (advertises.isNullOrEmpty())
            return

        val advertiseGroup = AdManager.group
        // True only when an ad group exists and at least one of its APIs reports ADMOB support.
        val advertiseExpected = advertiseGroup != null && advertiseGroup.getApis().any {
            it.getSupportSdk() == AdSdkType.ADMOB
        }

        if (advertiseExpected) {
            // One Bundle is reused for every item and overwritten each time, so during each call
            // it holds that item's preload size. The size is 1 for splash, interstitial and
            // rewarded video, and 0 for any other type.
            val bundle = Bundle()

            advertises.forEach {
                val unitPreload = when(it.adType) {
                    AdType.SPLASH -> 1.coerceAtLeast(1)
                    AdType.INTERSTITIAL -> 1.coerceAtLeast(1)
                    AdType.REWARDED_VIDEO -> 1.coerceAtLeast(1)
                    else -> 0
                }

                bundle.putInt("KEY_PRE_LOAD_SIZE", unitPreload)

                AdManager.getOrCreateGroup().startPreloadAdvertise(
                    it.sdkType,
                    it.adType, it.gdsId, bundle)
            }
        }

        // This AdManager2 path runs when no AdMob API exists, and also when isCleanAds is set.
        // Without a candidate, the list is filtered to available SDKs and queued on the cache of
        // the current AdvertiseManager delegate, and nothing is queued when there is no state or
        // delegate. With a candidate, its type and force flag are passed to AdManager2.preload.
        if (!advertiseExpected || isCleanAds) {
            if (candidate == null) {
                val campaignNeeded = AdManager2.filterByAvailableSdk(advertises)

                val adShowState = AdManager2.getInstance(EventBus.current).state
                (adShowState?.delegate as AdvertiseManager?)?.cache?.enqueue(campaignNeeded, null)
            }
            else
                AdManager2.preload(null, advertises, candidate.type, candidate.force)
        }
    }

    override fun onDataLoaded(data: String) {
    }

    override fun onAccountUpdated(account: AccountRespVO, isAccountChanged: Boolean) {
        // Dropping the config on an account change means a later failed request finds no stored
        // config to fall back on, so the previous account's config is not reused.
        if (isAccountChanged) {
            adConfig = null
        }
    }

    override fun logEvent(event: String?) {
        com.tiktok.appevents.a_2.k(event)
    }
}
