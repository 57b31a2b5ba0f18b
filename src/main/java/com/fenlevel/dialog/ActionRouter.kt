/*
 * One callback object takes on many unrelated roles, chosen by the integer kind it is built with.
 * The holder and payload fields carry whatever that role needs, and the methods cast them to the
 * types their kind expects. The roles seen here include an ad result cache, a strong bitmap memory
 * cache backed by a weak one, pay-source data for pay entries, permission requests, video
 * gestures, purchase and order-fix reporting, dialog building and store-tab updates. A method
 * called on a router of another kind can fail with a ClassCastException, because there is no
 * fallback. holder never changes after construction, but payload can be replaced, as
 * requestPermissions does. The list caches rebuild holder as a mirror of their ids after each
 * change.
 */
package com.fenlevel.dialog

import app.action.ActionCallback
import advertise.AdInfo as AdClickEvent
import advertise.NativeAdHolder as AdContainerProvider
import advertise.AdError2 as AdError
import advertise.AdInfo as AdItem
import advertise.AdCallback as AdLoadListener
import ad.AdRecycler
import ads.NativeAd2 as AdResult
import ads.NativeAd2 as NativeAdResult
import advertise.AdUnit
import advertise.NativeAdViews
import advertise.AdRequest2
import advertise.InterstitialAd2
import app.ads.StrategyItem as AdUnitConfig
import adconfig.AdUnitFilter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.AppServices
import billing.BillingErrors
import coil.decode.DataSource
import coil.memory.MemoryCache
import coil.size.Scale
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.tormelin.analytics.AnalyticsImpl
import com.tormelin.analytics.google.GoogleAnalyticsImpl
import com.tormelin.common.ToastUtils
import com.tormelin.extend.HttpClientHolder as HttpHelper
import com.tormelin.frame.R
import com.tormelin.frame.dialogfragment.DialogCallback
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.tormelin.frame.inflate.InflateItem
import com.tormelin.frame.inflate.ViewItem
import com.tormelin.net.utils.NetExecutors
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.ralmetix.BillingCallback
import com.ralmetix.BillingHelper as GooglePayHelper
import com.ralmetix.OrderFixCallback
import com.ralmetix.ReferrerTask
import com.ralmetix.app.iCDPayGooglePlayPay
import com.ralmetix.business.GoogleOrderFixService
import com.google.android.gms.tasks.OnFailureListener
import com.fenlevel.advertise.AdConfigCallback
import com.fenlevel.advertise.AdCandidate as AdConfigData
import com.fenlevel.advertise.AdConfigManager
import com.fenlevel.advertise.AdHelper
import com.fenlevel.common.CommonCallback
import com.fenlevel.common.PlayerSettings
import com.fenlevel.common.FollowStateManager
import com.fenlevel.home.MainActivity
import com.fenlevel.home.MainViewModel
import com.fenlevel.home.storetab.StorePageControlAsyncHolder
import com.fenlevel.home.tab.HomeTabHolder as HomeTabController
import com.fenlevel.home.tab.HomeTabData
import com.fenlevel.home.tab.foryou.ForYouAdapterAdViewHolder
import com.fenlevel.home.tab.foryou.ForYouNativeViews
import com.fenlevel.home.tab.foryou.ForYouFragmentViewHolder as ForYouPage
import com.fenlevel.home.tab.index.IndexTabFragment
import com.fenlevel.home.tab.index.RetryTabRunnable
import com.fenlevel.network.data.ADConfigRspVO
import com.fenlevel.network.data.GoodsInfo
import com.fenlevel.network.data.PayChargeConfigVo
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.PayPageConfigVo
import com.fenlevel.network.data.RemoveAdsConfigVO
import com.fenlevel.network.data.SeriesVO
import com.fenlevel.network.data.WatchTaskBaseVO
import com.fenlevel.pay.RemoveAdsConfigCallback
import com.fenlevel.push.PushMessage as PushGuideData
import com.fenlevel.talvotec.SeriesRecommendDialog
import com.fenlevel.task.BrowseTaskController
import com.fenlevel.video.VideoStatistics as PlayTracker
import com.fenlevel.video.VideoPlayController
import com.fenlevel.video.adapter.SeriesVideoHolder
import com.fenlevel.video.adapter.VideoItemHolder
import com.fenlevel.welfare.WelfareFragmentViewHolder as WatchTaskController
import com.fenlevel.zone.ndaction.AdvertiseCallbackBase
import com.fenlevel.zone.ndaction.AdStrategy as AdvertiseExecuteData
import com.fenlevel.zone.ndaction.NdAction as NdActionHelper
import app.locale2.AdConfig2 as DebugSettings
import debugtools.DebugManager
import dispatch.AnalyticsRefHolder
import app.callback2.RefreshCallback as CallbackDispatcher
import event.AppEventListener
import ui.gesture.GestureCallback
import imagecache.CachedImage
import imagecache.RealImageMemoryCache
import imagecache.StrongCacheEntry
import imagecache.StrongImageCache
import imagecache.WeakImageCache
import app.cache.Keyer as CacheKeyer
import callback.CacheListener
import coil.util.Logger
import pay.PaySource
import permission.PendingAction
import queue.AdQueueHolder
import app.recommend.RecommendData
import app.recommend.SeriesRecommendListHolder as SeriesRecommendHolder
import stats.ClickReporter
import app.cache3.MainThread
import app.view.cache.EventBus
import trace.TraceUtils
import tracking.DeepLinkCallback
import tracking.DeepLinkInfo
import track.TrackUtils
import track.activity.ActivityElementTrackData as ActivityTrackData
import coil.transform.Transformation as ImageTransformation
import com.facebook.appevents.g_2
import app.startup.ResourceUtils
import util.AppUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * kind selects the branch in the methods that switch on it, such as onUnlockStateChanged,
 * showDialogFor, the pay-source getters and createDialog. holder is a val, so only payload can be
 * swapped after construction.
 */
class ActionRouter(
    @JvmField val kind: Int,
    @JvmField val holder: Any?,
    @JvmField var payload: Any?,
) : BrowseTaskController, DialogCallback, AppEventListener, CacheListener,
    ActionCallback, AdContainerProvider, AdLoadListener, CommonCallback, GestureCallback,
    RemoveAdsConfigCallback, AdConfigCallback, PaySource, OnFailureListener,
    InstallReferrerStateListener, StrongImageCache, OrderFixCallback, BillingCallback, app.series.SeriesClickCallback,
    com.ralmetix.PurchaseCallback {

    /**
     * Kind 21, the ad result cache. holder starts as an empty id list and payload as an empty
     * LinkedList. findCachedResult, pollCachedResult, addCachedResult and syncHolder read them,
     * and pushAndTrim, add, findEntry, removeEntryById and refresh use the same two fields with
     * InterstitialAd2 entries.
     */
    constructor() : this(21, ArrayList<String?>(), LinkedList<AdResult?>())

    /**
     * Takes the same three values in another argument order. The trailing Boolean only gives this
     * constructor its own signature and is not stored.
     */
    constructor(payload: Any?, kind: Int, holder: Any?, marker: Boolean) : this(kind, holder, payload)
    /**
     * Kinds 19, 18 and 17 serve as a PaySource. holder becomes the comma-joined channel string
     * that listPayWays returns, and payload is the config object that the getters below read
     * according to kind.
     */
    constructor(payPageConfig: PayPageConfigVo) : this(19, joinChannels(payPageConfig.payInfoList), payPageConfig)
    constructor(payChargeConfig: PayChargeConfigVo) : this(18, joinChannels(payChargeConfig.payInfoList), payChargeConfig)
    constructor(goods: GoodsInfo) : this(17, joinChannels(goods.payInfoList), goods)
    /**
     * Kind 20: requestPermissions uses holder as the activity and stores the PendingAction in
     * payload, which starts as null.
     */
    constructor(activity: Activity) : this(20, activity, null)
    constructor(httpHelper: HttpHelper) : this(9, httpHelper, ArrayList<Any?>())
    /**
     * Kind 26: getCacheValue and computeCacheKey read holder as the image loader, and
     * getCacheValue reads payload as an optional Logger. The queue holder argument is not kept.
     */
    constructor(imageLoader: coil.i, queueHolder: AdQueueHolder?, logger: Logger?) : this(26, imageLoader, logger)
    /**
     * Kind 27: the strong memory cache. The LruCache can only be built in the body because its
     * eviction hook needs weakMemoryCache, so payload is assigned after the primary constructor
     * runs.
     */
    constructor(maxSize: Int, weakMemoryCache: WeakImageCache) : this(27, weakMemoryCache, null) {
        payload = object : LruCache<MemoryCache.Key, StrongCacheEntry>(maxSize) {
            // Capacity is counted in entry sizes, which putInCache fills with the bitmap's
            // allocation byte count. maxSize is therefore a byte budget, not a number of entries.
            override fun sizeOf(key: MemoryCache.Key, value: StrongCacheEntry): Int = value.size

            // LruCache calls this for evictions, for explicit removals and for entries replaced by
            // put. In each case the old bitmap moves to the weak cache under the same key, so it
            // can still be found while something else holds it.
            override fun entryRemoved(
                evicted: Boolean,
                key: MemoryCache.Key,
                oldValue: StrongCacheEntry,
                newValue: StrongCacheEntry?,
            ) {
                weakMemoryCache.set(key, oldValue.bitmap, oldValue.extras, oldValue.size)
            }
        }
    }

    /**
     * A native ad for the for-you page has loaded. holder weakly references the page and payload
     * is the request's strategy data, which is only used in the debug log.
     */
    override fun onReady(o: AdUnit?) {
        //加载成功
        val advertiseResult = o as NativeAdResult
        val localRef = (holder as WeakReference<ForYouPage?>).get()
        // If the page is gone, the loaded ad is not thrown away. It goes to the shared ad
        // manager's result cache, or is destroyed when there is no manager.
        if (localRef == null) {
            val adManager = AdHelper.getAdManager()
            if (adManager != null) {
                adManager.resultCache.addCachedResult(advertiseResult)
            } else {
                AdRecycler.destroy(advertiseResult)
            }
            return
        }
        val item = payload as AdvertiseExecuteData
        if (AppUtils.isDebugLog()) {
            val jsonStr = JSON.toJSONString(item)
            AppUtils.logD("ForYouFragment", "handleOnAdLoad:$advertiseResult,advertiseExecuteData:$jsonStr")
        }
        // 请求成功重置标志
        localRef.advertiseRequester = null

        // tertiary always receives the newest result. The queue in secondary and the count map in
        // primary are only seeded while the queue is empty, so later loads do not pile up there.
        val adHolder = localRef.adCache
        adHolder.tertiary = advertiseResult
        val list = adHolder.secondary as LinkedList<Any?>
        if (list.isEmpty()) {
            list.add(advertiseResult)
            (adHolder.primary as HashMap<Any?, Any?>)[advertiseResult] = 1
        }

        // Only the first ad that arrives makes the page handle its current pager item again, so
        // that an ad can be placed there right away. The flag stops later loads from doing this
        // again.
        if (!localRef.firstAdHandled) {
            localRef.handleSelectedItem(localRef.binding.viewPager.currentItem)
            localRef.firstAdHandled = true
        }
    }

    override fun onConfigLoaded(vo: ADConfigRspVO?, data: AdConfigData?) {
        // Kind 16: the config reloaded after the holder's ad closed; the closed ad's unit goes first.
        val listener = holder as AdvertiseCallbackBase
        if (data != null) {
            val context: Context? = listener.actRef?.get()
            if (context != null) {
                data.adList = AdUnitFilter.filter(context, data.adList)
            }
        }
        if (data != null) {
            val list = data.adList
            // The reordering needs at least two units. payload is the gdsId of the closed ad. For
            // example, units [A, B, C] with payload equal to C's gdsId become [C, A, B]. With no
            // match, the order stays as it is.
            if (list != null && list.size > 1) {
                try {
                    var targetAd: AdUnitConfig? = null
                    for (ad in list) {
                        val unit = ad as AdUnitConfig
                        if (unit.gdsId == payload as String?) {
                            targetAd = unit
                            break
                        }
                    }
                    if (targetAd != null) {
                        // The reordering works on a new ArrayList copy, so the list object held by
                        // the config data is never modified in place.
                        val currentList = ArrayList<Any?>(list)
                        currentList.remove(targetAd)
                        currentList.add(0, targetAd)
                        data.adList = currentList
                    }
                } catch (e: Exception) {
                    // Any exception during the search, such as an entry of another type, is logged
                    // and the list keeps its previous order. The config is still applied below.
                    TrackUtils.logError(5, e)
                }
            }
            // The config is applied whenever data is non-null, whether or not the reordering took
            // place. A null data applies nothing.
            AdConfigManager.applyConfig(data, false)
        }
    }

    override fun onClicked(l: AdClickEvent?) {
    }

    /**
     * holder weakly references the activity and payload is the remove-ads callback. With a config
     * and a live activity, a kind-3 router is shown, and createDialog turns it into the VIP
     * remove-ads dialog. Otherwise the callback is dismissed right away, so its flow still ends.
     */
    override fun onRemoveAdsConfig(vo: RemoveAdsConfigVO?) {
        val activity = (holder as WeakReference<FragmentActivity>).get()
        val dialog: VipRemoveAdCallback = payload as VipRemoveAdCallback
        if (vo != null && activity != null) {
            DialogFragmentHelper.show(
                activity,
                ActionRouter(3, dialog, vo),
                "vip_remove_ad_tag"
            )
        } else dialog.onDismiss()
    }

    override fun onUnlockStateChanged(
        activity: FragmentActivity,
        unlocked: Boolean
    ) {
        // Kind 0 pauses or resumes the ad unlock helper and keeps the static pause flag of the
        // progress dialog in step with it. Kind 11 asks for push permission with holder's guide
        // data and then forwards the call to payload. Every other kind treats holder as the
        // welfare view holder.
        when (kind) {
            0 -> {
                val unlockMgr = holder as AdUnlockHelper
                if (unlocked) {
                    unlockMgr.resume()
                    AdUnlockProgressDialog.isPaused = false
                } else {
                    AdUnlockProgressDialog.isPaused = true
                    unlockMgr.pause()
                }
            }

            11 -> {
                if (unlocked) {
                    AppServices.requestPushPermission(activity, null, holder as PushGuideData)
                }
                val browseDelegate = payload as BrowseTaskController
                browseDelegate.onUnlockStateChanged(activity, unlocked)
            }

            else -> {
                // Other kinds act only on unlock. They launch a task on the welfare view model,
                // built from the watch task's type, task id and relation id.
                if (unlocked) {
                    val taskModel = (holder as WatchTaskController).viewModel
                    val watchData = payload as WatchTaskBaseVO
                    taskModel.launch(
                        com.applovin.impl.sdk.A_2(
                            taskModel,
                            watchData.watchTaskType,
                            watchData.taskId,
                            watchData.relationId
                        )
                    )
                }
            }
        }
    }

    /**
     * Kind 0 shows the ad unlock dialog, using the activity and unlock data from the config in
     * payload. Kind 11 delegates to payload. Every other kind shows nothing.
     */
    override fun showDialogFor(fragmentActivity: FragmentActivity) {
        when (kind) {
            0 -> {
                val cfg = payload as UnlockDialogConfig
                AdUnlockDialogs.show(
                    cfg.activity,
                    cfg.unlockData,
                    holder as AdUnlockHelper,
                    false
                )
            }

            11 -> {
                val browseDelegate = payload as BrowseTaskController
                browseDelegate.showDialogFor(fragmentActivity)
            }
        }
    }

    /**
     * holder weakly references the order-fix service. Results are dropped once the service is
     * collected or destroyed. Otherwise the purchases are handed over from index 0 with the
     * dispatcher in payload, and the BillingResult itself is not examined here.
     */
    override fun onPurchasesResult(billingResult: BillingResult, purchases: ArrayList<Purchase>?) {
        val service = (holder as WeakReference<GoogleOrderFixService>).get()

        if (service != null && !service.destroyed) {
            val billingCallback = payload as CallbackDispatcher

            GoogleOrderFixService.handlePurchases(service, purchases, 0, billingCallback)
        }
    }

    /** The acknowledge and consume listeners report a purchase under this name. */
    override fun onPurchase(result: BillingResult, item: Purchase?) = onPurchaseResult(result, item!!)

    /**
     * The purchase event is logged through payload first, for every result. After that, holder
     * drives the order flow: a null result only closes the page, and a non-null one is tracked as
     * orderPayProcess and then forced closed by the debug setting, sent to the server on success,
     * or handed to handleBillingResult on failure.
     */
    fun onPurchaseResult(result: BillingResult?, purchase: Purchase) {
        val payment = payload as iCDPayGooglePlayPay
        val products = com.facebook.appevents.cloudbridge.c_2.b(",", purchase.products)
        val price = payment.parsePrice().toString()
        val originalJson = purchase.originalJson
        val signature = purchase.signature
        val map = com.applovin.impl.S0_2.o("name", products)
        map.put("userId", payment.userId)
        map.put("price", price)
        map.put("currency", "USD")
        map.put("purchaseOriginJson", originalJson)
        map.put("signature", signature)
        map.put("gpOrderId", purchase.orderId)
        map.put("purchaseToken", purchase.purchaseToken)
        val eventLogger = AppServices.getEventLogger()
        // The product type decides whether the event is logged as an in-app purchase or as a
        // subscription. The same map is sent in both cases.
        if (iCDPayGooglePlayPay.isInAppType(payment.productType)) {
            eventLogger.logEvent(payment, "TYPE_PURCHASE_INAPP", map)
        } else {
            eventLogger.logEvent(payment, "TYPE_PURCHASE_SUBSCRIBE", map)
        }
        val pay = holder as iCDPayGooglePlayPay
        if (result != null) {
            // In the Play Billing library, response code 0 is OK. Any other code counts as a
            // failure, is reported through reportPayFailure and adds an error_parameter to the
            // tracking event.
            val success = result.responseCode == 0
            val responseCode = result.responseCode
            val debugMessage = result.debugMessage
            if (!success) {
                pay.reportPayFailure(responseCode, debugMessage)
            }
            val json = JSONObject()
            json.put("order_id", pay.orderId)
            json.put(
                "pay_type",
                if (!com.facebook.appevents.cloudbridge.c_2.g(pay.shopItemId) && pay.shopItemId != "0") "subs" else "item"
            )
            json.put("step", "111110060")
            json.put("is_success", success)
            if (!success) {
                json.put("error_parameter", BillingErrors.format(responseCode, debugMessage))
            }
            json.put("uuid", pay.uuid)
            TrackUtils.reportEvent("orderPayProcess", json)
            // When this debug setting is on, the page is closed before any server notification,
            // whatever the billing result was.
            if ((DebugManager.getInstance().settings as DebugSettings).forceOrderException) {
                ToastUtils.show(
                    "\u6d4b\u8bd5\u60c5\u51b5\uff0c\u8ba2\u5355\u5f3a\u5236\u5f02\u5e38\u9000\u51fa\u3002\u7531\u8865\u5355\u5b8c\u6210\u8ba2\u5355\u6d41\u7a0b",
                    1
                )
                pay.closeAndFinish()
            } else if (success) {
                val googlePay = pay.billing
                val payId = pay.jumpUrl
                val orderId = pay.orderId
                val reference = WeakReference(pay)
                // Local success handling runs only when a billing client exists, and any Throwable
                // it raises is swallowed so that the server notification below always runs.
                if (googlePay != null) {
                    try {
                        GooglePayHelper.handleGooglePaySuccess(purchase)
                    } catch (e: Throwable) {
                    }
                }
                // The server receives the jump URL as pay id, the order id, the purchase JSON and
                // its signature. The callback only gets a weak reference to the pay object.
                GooglePayHelper.notifyServer(
                    payId,
                    orderId,
                    purchase.originalJson,
                    purchase.signature,
                    "0",
                    CallbackDispatcher(9, reference),
                    false
                )
            } else {
                pay.handleBillingResult(result)
            }
        } else {
            pay.closeAndFinish()
        }
    }

    /**
     * payload is this router's native view set and may be null.
     */
    override fun getNativeViews(): NativeAdViews? {
        return payload as ForYouNativeViews?
    }

    // Returns the first cached result that matches the item's source, type and id.
    fun findCachedResult(item: AdItem?): AdResult? {
        if (item == null) {
            return null
        }
        // Unlike pollCachedResult, the match stays in the list, expired entries are not checked,
        // and null entries are skipped.
        for (result in payload as LinkedList<AdResult?>) {
            if (result != null && result.sdkType == item.sdkType && result.adType == item.adType && result.adId == item.adId) {
                return result
            }
        }
        return null
    }

    override fun putInCache(
        key: MemoryCache.Key,
        value: Bitmap,
        extras: Map<String, Any?>?,
    ) {
        // An example: with a 10 MB budget, an 8 MB bitmap is stored strongly, while a 12 MB one
        // could never fit. The larger one goes only to the weak cache.
        val size = AppUtils.getAllocationByteCount(value)
        val cache = payload as LruCache<MemoryCache.Key, StrongCacheEntry>
        if (size <= cache.maxSize()) {
            // Replacing an existing key fires entryRemoved, which moves the previous bitmap for
            // that key to the weak cache.
            cache.put(key, StrongCacheEntry(value, extras, size))
        } else {
            // The removal comes first because it fires entryRemoved, which writes the old bitmap
            // into the weak cache under this key. The set that follows then overwrites it with the
            // new bitmap. In the other order, the stale bitmap would win.
            cache.remove(key)
            (holder as WeakImageCache).set(key, value, extras, size)
        }
    }

    override fun onTrimMemory(level: Int) {
        // These are the ComponentCallbacks2 trim levels. BACKGROUND (40) and above clear
        // everything, while RUNNING_LOW (10) and RUNNING_CRITICAL (15) halve the cache, so 8 MB in
        // use is trimmed to 4 MB. RUNNING_MODERATE (5) and UI_HIDDEN (20) leave it as it is.
        if (level >= 40) {
            clearCache()
        } else if (level in 10..19) {
            val cache = payload as LruCache<MemoryCache.Key, StrongCacheEntry>
            cache.trimToSize(cache.size() / 2)
        }
    }

    /**
     * evictAll goes through entryRemoved for each entry, so cleared bitmaps move to the weak cache
     * instead of disappearing at once.
     */
    override fun clearCache() {
        (payload as LruCache<MemoryCache.Key, StrongCacheEntry>).evictAll()
    }

    override fun getFromCache(key: MemoryCache.Key): CachedImage? {
        // A hit also makes the entry the most recently used one in the LRU order. The entry is
        // returned as a new CachedImage holding its bitmap and extras.
        val internalValue = (payload as LruCache<MemoryCache.Key, StrongCacheEntry>).get(key)
        return if (internalValue != null) {
            CachedImage(internalValue.bitmap, internalValue.extras)
        } else {
            null
        }
    }

    /**
     * This decides whether the loader's memory-cached image can serve the request. A null result
     * makes the caller load the image again. holder is the loader and payload an optional Logger.
     * Each rejection is logged only when the logger's level is at most 3.
     */
    fun getCacheValue(
        request: coil.request.g_2,
        key: MemoryCache.Key,
        size: coil.size.f,
        scale: Scale,
    ): CachedImage? {
        val readEnabled = request.o.readEnabled
        var result: CachedImage? = null
        if (!readEnabled) {
            return null
        }
        val memoryCache = (holder as coil.i).c()
        val cached: CachedImage? = if (memoryCache != null) {
            (memoryCache as RealImageMemoryCache).get(key)
        } else {
            null
        }
        if (cached != null) {
            val bitmap = cached.bitmap
            val config = bitmap.config
            // A bitmap without a config is checked as ARGB_8888.
            val configValid = AdQueueHolder.isConfigValidForHardware(request, config ?: Bitmap.Config.ARGB_8888)
            val data = request.b
            val logger = payload as Logger?
            val valid: Boolean = run check@{
                if (!configValid) {
                    if (logger != null && logger.level <= 3) {
                        logger.log(
                            "MemoryCacheService", 3,
                            "$data: Cached bitmap is hardware-backed, which is incompatible with the request.", null
                        )
                    }
                    return@check false
                }
                // A missing is_sampled extra counts as not sampled. For the size value
                // coil.size.f.c, a sampled image is rejected and any other image is accepted,
                // without any dimension check.
                val isSampled = cached.extras["coil#is_sampled"] as? Boolean ?: false
                if (size == coil.size.f.c) {
                    if (isSampled) {
                        if (logger != null && logger.level <= 3) {
                            logger.log(
                                "MemoryCacheService", 3,
                                "$data: Requested original size, but cached image is sampled.", null
                            )
                        }
                        return@check false
                    }
                    return@check true
                }
                // computeCacheKey writes this extra whenever the request has transformations, as
                // args.d.toString(). When it is present, only an exact string match with the
                // requested size decides, and the pixel comparisons below are skipped.
                val transformationSize = key.extras["coil#transformation_size"]
                if (transformationSize != null) {
                    return@check transformationSize == size.toString()
                }
                val width = bitmap.width
                val height = bitmap.height
                val sizeWidth = size.a
                // A width or height that is not an a_2 becomes Int.MAX_VALUE. The exact-size test
                // below treats that as matching any bitmap dimension.
                val dstWidth = if (sizeWidth is coil.size.a_2) sizeWidth.b else Int.MAX_VALUE
                val sizeHeight = size.b
                val dstHeight = if (sizeHeight is coil.size.a_2) sizeHeight.b else Int.MAX_VALUE
                val multiplier = coil.decode.x_2.a(width, height, dstWidth, dstHeight, scale)
                val allowInexactSize = coil.util.g_2.a(request)
                if (allowInexactSize) {
                    // In inexact mode the multiplier is capped at 1, so the cached image is never
                    // counted as scaled up. For example, a 200x100 bitmap with multiplier 0.5
                    // scales to 100x50, and since 100 is within 1 of a requested width of 100, it
                    // is accepted.
                    val downsampleMultiplier = multiplier.coerceAtMost(1.0)
                    if (abs(dstWidth - width * downsampleMultiplier) <= 1.0 ||
                        abs(dstHeight - downsampleMultiplier * height) <= 1.0
                    ) {
                        return@check true
                    }
                } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - width) <= 1) &&
                    (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - height) <= 1)
                ) {
                    return@check true
                }
                // Anything left over is rejected in exact mode unless the multiplier is exactly
                // 1.0. In inexact mode it is rejected only when the multiplier exceeds 1 and the
                // cached image is sampled.
                if (multiplier != 1.0 && !allowInexactSize) {
                    if (logger != null && logger.level <= 3) {
                        logger.log(
                            "MemoryCacheService", 3,
                            "$data: Cached image's request size ($width, $height) does not exactly match the requested size ($sizeWidth, $sizeHeight, $scale).",
                            null
                        )
                    }
                    false
                } else if (multiplier > 1.0 && isSampled) {
                    if (logger != null && logger.level <= 3) {
                        logger.log(
                            "MemoryCacheService", 3,
                            "$data: Cached image's request size ($width, $height) is smaller than the requested size ($sizeWidth, $sizeHeight, $scale).",
                            null
                        )
                    }
                    false
                } else {
                    true
                }
            }
            result = if (valid) cached else null
        }
        return result
    }

    /**
     * For kinds 17 to 19, this is the comma-joined channel string built by joinChannels at
     * construction.
     */
    override fun listPayWays(): String {
        return holder as String
    }

    /**
     * Horizontal swipe seeking. payload's player is paused, and holder's weakly held controller
     * computes a preview position. For example, with seekRatio 0.5 and a duration of 60000 ms the
     * seekRange is 30000. A forward swipe over a quarter of swipeRange from position 10000
     * previews 17500. Only the preview is shown; no seek happens here.
     */
    override fun onScrolling(startX: Float, endX: Float) {
        val swipeDistance = endX - startX
        val isForward = swipeDistance > 0
        val parent = payload as VideoPlayController
        val ratio = (swipeDistance / parent.swipeRange).absoluteValue
        if (parent.playerView.isPlaying()) {
            parent.playerView.pause()
        }
        val listener = (holder as WeakReference<VideoPlayController?>).get()
        if (listener != null) {
            val player = listener.playerView.getCurrentPlayer()
            if (player != null) {
                val totalMs = player.player.duration
                val position = player.player.currentPlaybackTime
                val seekRange = ((PlayerSettings.seekRatio.value as Number).toFloat() * totalMs).toInt()
                val newPosition = ((if (isForward) 1 else -1) * seekRange * ratio + position).toInt()
                // The position is clamped to the range from 0 to the duration, so a backward swipe
                // past the start previews 0.
                var boundedPos = 0
                if (newPosition >= 0) boundedPos = newPosition
                if (boundedPos >= totalMs) boundedPos = totalMs.toInt()
                listener.currentItem?.showSeekPreview(totalMs, boundedPos)
            }
        }
    }

    override fun onSingleTap() {
        val listener = (holder as WeakReference<VideoPlayController?>).get()
        if (listener != null) {
            listener.currentItem?.onPlayStateChanged()
        }
    }

    override fun onLongPressStart() {
        val listener = (holder as WeakReference<VideoPlayController?>).get()
        if (listener != null) {
            listener.playerView.setControlsVisible(false)
        }
    }

    /**
     * Controls come back for every item, but only a SeriesVideoHolder is told that playback
     * resumed.
     */
    override fun onLongPressEnd() {
        val listener = (holder as WeakReference<VideoPlayController?>).get()
        if (listener != null) {
            listener.playerView.setControlsVisible(true)
            (listener.currentItem as? SeriesVideoHolder)?.onPlayerResumed()
        }
    }

    override fun onDoubleTap() {
        val listener = (holder as WeakReference<VideoPlayController?>).get()
        if (listener != null) {
            val player = listener.playerView
            // The item receives the new state, which is the opposite of what the player reported
            // before the toggle.
            val playing = player.isPlaying()
            if (playing) {
                player.pause()
            } else player.resume()
            listener.currentItem?.onPlayPause(!playing)
        }
    }

    override fun onScrollEnd() {
        val listener = (holder as WeakReference<VideoPlayController?>).get()
        listener?.currentItem?.onDetach()
    }

    /**
     * holder is the sign-in query. A non-empty bonus string gets an image span at index 0, with
     * square bounds of the x37 dimension and the red resource. An empty string returns "" without
     * touching resources.
     */
    override fun doInBackground(): CharSequence {
        val vo = holder as com.fenlevel.network.data.SignInQueryVO
        val text = vo.bonusStr
        return if (text.length > 0) {
            val wh = ResourceUtils.getDimensionPx(R.dimen.x37).toInt()
            val bounds = Rect(0, 0, wh, wh)
            val color = ResourceUtils.getDrawableRes(R.color.red_FC301B)
            ResourceUtils.appendImageSpan(text, 0, color, bounds, false, true)
        } else {
            ""
        }
    }

    override fun getSourceName(): String {
        // The PaySource getters switch on kind in the same way: 17 reads GoodsInfo, 18 reads
        // PayChargeConfigVo, and any other kind falls through to PayPageConfigVo. Only kinds 17 to
        // 19 are built with these payloads.
        val source = when (kind) {
            17 -> (payload as GoodsInfo).paySource
            18 -> (payload as PayChargeConfigVo).paySource
            else -> (payload as PayPageConfigVo).paySource
        }
        return source
    }

    override fun getSourceId(): String {
        val strategyId = when (kind) {
            17 -> (payload as GoodsInfo).sfStrategyId
            18 -> (payload as PayChargeConfigVo).sfStrategyId
            else -> (payload as PayPageConfigVo).sfStrategyId
        }
        return strategyId
    }

    override fun getActivityId(): String {
        return when (kind) {
            17 -> (payload as GoodsInfo).activityId
            18 -> (payload as PayChargeConfigVo).activityId
            else -> (payload as PayPageConfigVo).activityId
        }
    }

    override fun getActivityLink(): String {
        return when (kind) {
            17 -> {
                val goods = payload as GoodsInfo
                val link = goods.activityLink
                // When c_2.g accepts the goods' own link, the first VIP item's link is used
                // instead, or "" when there are no VIP items.
                if (com.facebook.appevents.cloudbridge.c_2.g(link)) {
                    val firstVip = goods.vipItems.getOrNull(0)
                    firstVip?.activityLink ?: ""
                } else {
                    link
                }
            }
            18 -> (payload as PayChargeConfigVo).activityLink
            else -> (payload as PayPageConfigVo).activityLink
        }
    }

    override fun getElementId(): String {
        return when (kind) {
            // Only goods entries (kind 17) carry an element id and element type 1. The other pay
            // kinds report "" and 0.
            17 -> "202100"
            18 -> ""
            else -> ""
        }
    }

    override fun getElementType(): Int {
        return when (kind) {
            17 -> 1
            18 -> 0
            else -> 0
        }
    }

    override fun getGroupId(): String {
        val groupId = when (kind) {
            17 -> (payload as GoodsInfo).groupId
            18 -> (payload as PayChargeConfigVo).groupId
            else -> (payload as PayPageConfigVo).groupId
        }
        return groupId
    }

    override fun getStrategyId(): String {
        val strategyId = when (kind) {
            17 -> (payload as GoodsInfo).strategyId
            18 -> (payload as PayChargeConfigVo).strategyId
            else -> (payload as PayPageConfigVo).strategyId
        }
        return strategyId
    }

    /**
     * The toast is always shown. Only a locked selection marks the series in holder as followed
     * and refreshes the follow state of each visible item in the weakly held controller's list.
     */
    override fun onSeriesSelected(s: String, isLocked: Boolean) {
        ToastUtils.show(s, 1)
        if (isLocked) {
            FollowStateManager.setSeriesFollowed(holder as SeriesVO, true)

            val parent = (payload as WeakReference<VideoPlayController?>).get()
            if (parent != null) {
                val container = parent.binding.listLayout.container
                // Only the first child of the container is searched, and only when it is a
                // RecyclerView. childCount covers the views it currently has laid out.
                val first = container.getChildAt(0)
                if (first is RecyclerView) {
                    val rv = first
                    val rvLocal = rv
                    for (i in 0..rvLocal.childCount - 1) {
                        // A failing cast or lookup on one child is swallowed, so the remaining
                        // children still refresh.
                        try {
                            val vh = rvLocal.getChildViewHolder(rv.getChildAt(i)) as AsyncRecycleViewHolder2<*, *>?
                            if (vh != null) {
                                val adapt = vh.delegate as VideoItemHolder?
                                if (adapt != null) {
                                    adapt.refreshFollowState()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    override fun onItemBound(g: InflateItem?) {
        val e = g as ViewItem?
    }

    /**
     * A home tab entry was clicked. holder is the tab controller and payload a weak reference of
     * the same type. Clicks are dropped when the view is missing, when tryAcquire refuses the view
     * id within 500, or when the view's activity is dead.
     */
    override fun onItemClicked(g: InflateItem?) {
        val item = g as ViewItem?
        val builder = holder as HomeTabController
        val ref = payload as WeakReference<HomeTabController?>?
        if (item == null) return
        val sourceView = item.view ?: return
        if (!com.facebook.appevents.i.tryAcquire(sourceView.id, 500)) return
        val ctx = g_2.getActivity(sourceView.context)
        if (com.facebook.appevents.i.isActivityDead(ctx)) return

        val entry = item.data as HomeTabData? ?: return

        // Entry id 4 sends its action URL as a deep link. A playvideo action reports page source
        // 20400, and an entry with an action origin reports and attaches activity click data.
        // actionClicked is then set on the holder controller.
        if (entry.id == 4) {
            val deepLink = entry.actionUrl
            ResourceUtils.sendEvent(ctx, deepLink)
            if (NdActionHelper.isAction(deepLink, "playvideo")) {
                val segmentInfo = TraceUtils.getPageSource(sourceView.context)
                val segmentLabel = segmentInfo?.first as String? ?: ""
                PlayTracker.report("20400", segmentLabel)
            }
            val activityId = entry.actionOrigin
            if (activityId != null) {
                val reportData = ActivityTrackData(activityId, "20400", 0)
                ClickReporter.report(reportData, false)
                TraceUtils.attachTrackData(sourceView, reportData, false)
            }
            builder.actionClicked = true
        } else {
            // Any other id needs the weak reference in payload; the non-null assertion throws if
            // it is missing. The tab only opens while the referenced controller is still alive.
            val handler = ref!!.get()
            if (handler != null) {

                HomeTabController.openTab(handler, entry)
            }
            if (handler != null) {
                val tabIndexManager = handler
                // Entry id 5 additionally launches a view model call on the main activity, but
                // only when its hint text is present and non-empty.
                if (entry.id == 5) {
                    val activity = tabIndexManager.activity
                    var shelfVm = (activity as MainActivity).viewModel
                    if (shelfVm != null) {
                        val tracking = shelfVm.hintText.value as CharSequence?
                        if (tracking != null) {
                            if (tracking.length != 0) {
                                shelfVm.launchCall(com.applovin.impl.mediation.ads.g_2(shelfVm, 22))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onEvent(s: String?, bundle: Bundle?) {
    }

    // Runs the pending action when a permission was refused within 500 ms of the request.
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // 653 is the request code that requestPermissions uses. When every permission is granted,
        // nothing runs, and an empty grant array counts as refused.
        if (requestCode == 653) {
            if (grantResults.isNotEmpty() && grantResults.all { it == 0 }) {
                return
            }
            val pending = payload as PendingAction?
            if (pending != null && System.currentTimeMillis() - pending.time < 500L) {
                EventBus.post(pending.action as Runnable)
            }
        }
    }

    /**
     * Walks from the front and stops at the first ad id match. Expired entries met before the
     * match are destroyed and removed, while entries after it are not checked. An example:
     * [expired A, B with id x, C] polled with x returns B and leaves [C]. The holder is resynced
     * only when the list changed.
     */
    fun pollCachedResult(adId: String?): AdResult? {
        val iterator = (payload as LinkedList<AdResult>).iterator()
        var changed = false
        var found: AdResult? = null
        while (iterator.hasNext()) {
            val result = iterator.next()
            if (result.isExpired()) {
                AdRecycler.destroy(result)
                iterator.remove()
                changed = true
                continue
            }
            if (result.adId == adId) {
                iterator.remove()
                changed = true
                found = result
                break
            }
        }
        if (changed) {
            syncHolder()
        }
        return found
    }

    /**
     * Null results are ignored and expired ones are destroyed without being cached. A fresh result
     * goes to the front, and holder is synced at once, before any trimming.
     */
    fun addCachedResult(result: AdResult?) {
        if (result == null) {
            return
        }
        if (result.isExpired()) {
            AdRecycler.destroy(result)
            return
        }
        val cache = payload as LinkedList<AdResult>
        cache.push(result)
        syncHolder()
        var changed = false
        // Expired entries are only purged once the list grows past 5. If it still holds more than
        // 5 after that, the oldest entries are destroyed from the back. Six fresh entries, for
        // example, lose the oldest one.
        if (cache.size > 5) {
            val iterator = cache.iterator()
            while (iterator.hasNext()) {
                val cached = iterator.next()
                if (cached.isExpired()) {
                    AdRecycler.destroy(cached)
                    iterator.remove()
                    changed = true
                }
            }
        }
        val size = cache.size
        if (size > 5) {
            for (i in 0 until size - 5) {
                AdRecycler.destroy(cache.removeLast())
                changed = true
            }
        }
        if (changed) {
            syncHolder()
        }
        // A debug setting shows a toast with the ad id and the new cache size, and sends the same
        // message on to the event bus target.
        if ((DebugManager.getInstance().settings as DebugSettings).showAdCacheToast) {
            val messages = arrayOfNulls<String>(1)
            messages[0] = "\u6fc0\u52b1\u5e7f\u544a\u52a0\u8f7d\u6210\u529f \u52a0\u5165\u7f13\u5b58\uff1a" +
                result.adId + ",\u7f13\u5b58\u6570\u91cf=:" + cache.size
            ToastUtils.show(messages[0], 1)
            com.tiktok.appevents.a_2.m(EventBus.target, messages)
        }
    }

    /**
     * The same kind-21 cache for the advertise loaders (AdLoader2.cacheStore, InterstitialAd2 entries,
     * holder mirroring their unit ids): a loaded ad that nothing took goes to the front, as in
     * addCachedResult; expired ones are released and at most 5 stay, the oldest released.
     */
    fun pushAndTrim(ad: InterstitialAd2) {
        if (ad.isExpired()) {
            ad.release()
            return
        }
        val cache = payload as LinkedList<InterstitialAd2>
        cache.push(ad)
        if (cache.size > 5) {
            // Each expired entry is released inside the removeAll predicate as it is filtered out,
            // so nothing leaves the list unreleased.
            cache.removeAll { cached -> cached.isExpired().also { if (it) cached.release() } }
        }
        while (cache.size > 5) {
            cache.removeLast().release()
        }
        refresh()
    }

    /** An ad that was handed back unshown goes to the front again. */
    fun add(ad: InterstitialAd2) {
        (payload as LinkedList<InterstitialAd2>).push(ad)
        // Unlike pushAndTrim, this skips the expiry check and the limit of 5, so the list can grow
        // until the next pushAndTrim trims it.
        refresh()
    }

    /** The first cached ad of the request's network, type and unit id (gdsId); it stays in the cache. */
    fun findEntry(request: AdRequest2): InterstitialAd2? = (payload as LinkedList<InterstitialAd2>).firstOrNull {
        it.sdkType == request.sdkType && it.adType == request.adType && it.adKey == request.gdsId
    }

    /** Takes out the first cached ad of that unit id (gdsId), to be handed out instead of a new load. */
    fun removeEntryById(gdsId: String?): InterstitialAd2? {
        val cache = payload as LinkedList<InterstitialAd2>
        val found = cache.firstOrNull { it.adKey == gdsId } ?: return null
        // Expiry is not checked here, so an expired entry can be returned. The holder mirror is
        // rebuilt after the removal.
        cache.remove(found)
        refresh()
        return found
    }

    /** After the list was changed directly: the holder mirrors the unit ids again. */
    fun refresh() {
        // The holder is rebuilt in list order, front first. For example, entries with unit ids u1
        // and u2 give [u1, u2]. syncHolder does the same for ad results by their adId.
        val ids = holder as ArrayList<Any?>
        ids.clear()
        (payload as LinkedList<InterstitialAd2>).mapTo(ids) { it.adKey }
    }

    fun requestPermissions(permissions: Array<String>, pending: PendingAction?) {
        var allGranted = true
        val activity = holder as Activity
        for (permission in permissions) {
            // Zero is PackageManager.PERMISSION_GRANTED. One missing permission is enough to
            // request the whole array again.
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                allGranted = false
            }
        }
        // The PendingAction is only stored when a request goes out. If everything is already
        // granted, the action is neither stored nor run here. Activity.requestPermissions needs
        // API level 23 or later.
        if (!allGranted) {
            activity.requestPermissions(permissions, 653)
            payload = pending
        }
    }

    /**
     * Even a failed dynamic-link lookup reports a DeepLinkInfo to holder's callback, with the
     * source set from the ordinal of the Firebase scene that payload's analytics returns, so the
     * caller always receives an answer.
     */
    override fun onFailure(e: Exception) {
        Log.w("firebase_analytics", "getDynamicLink:onFailure", e)
        val param = DeepLinkInfo()
        val sceneIndex = AnalyticsImpl.getFireBase(payload as AnalyticsImpl)
        param.source = sceneIndex.ordinal
        (holder as DeepLinkCallback).onResult(param)
    }

    override fun onInstallReferrerServiceDisconnected() {

    }

    /**
     * payload holds the analytics reference; the non-null assertion throws if it is missing, and a
     * collected target ends the call. On the main thread, the work moves to the IO executor as a
     * ReferrerTask that receives this router. On any other thread, holder's referrer client is
     * handled directly.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val analyticsRef = (payload as AnalyticsRefHolder?)?.reference
        val target = analyticsRef!!.get() as GoogleAnalyticsImpl?
        if (target == null) {
            return
        }
        val mainThread = MainThread.mainLooper.isCurrentThread
        if (mainThread) {
            NetExecutors.io.execute(ReferrerTask(this, target, responseCode))
        } else {
            GoogleAnalyticsImpl.handleReferrer(target, holder as InstallReferrerClient, responseCode)
        }
        return
    }

    /** Kind 30, the store pages' callback (StorePageAdapter): payload is the index tab's view holder, held weakly. */
    val weakRef: WeakReference<com.fenlevel.home.tab.index.IndexTabViewHolder?>
        get() = payload as WeakReference<com.fenlevel.home.tab.index.IndexTabViewHolder?>

    /**
     * Kind 30: a store page has refreshed. The tab's skeleton gives way to the pages, and the top
     * bar follows the page when it is the one in front.
     */
    fun updateStorePage(showEmpty: Boolean, page: StorePageControlAsyncHolder, from: Int) {
        val index = weakRef.get() ?: return
        // The placeholder is hidden on every page refresh, even for pages not in front. The title
        // is only updated, with 0 and the empty flag, for the current store holder.
        index.binding.placeholderView.root.visibility = android.view.View.GONE
        if (index.currentStoreHolder == page) {
            index.updateStoreTabStartTitle(0, showEmpty)
        }
    }

    fun onTabMovedByLogin(moved: Boolean, storePageControlAsyncHolder: StorePageControlAsyncHolder, position: Int) {
        // Position 0 or below is ignored. payload weakly references the parent fragment and holder
        // is the fragment itself. The non-null assertions throw if either one is missing.
        if (position <= 0) {
            return
        }
        val ref = payload as WeakReference<IndexTabFragment?>?
        val parent = ref!!.get() ?: return
        val fragment = holder as IndexTabFragment?
        val untrackedTab = fragment!!.storePageHolder

        // Until the fragment has its store page holder, the same arguments are posted again after
        // 500 ms. This keeps repeating until the holder exists or the parent reference is
        // collected.
        if (untrackedTab == null) {
            // Not ready yet: try again later
            val r = RetryTabRunnable(
                this,
                moved,
                storePageControlAsyncHolder,
                position,
            )
            val startDelay: Long = 500
            EventBus.postDelayed(fragment.postTarget, r, startDelay)
            return
        }
        // Only the page that is now current acts. It shows the check-in view once, guarded by
        // checkInShown and a boolean resource, hides the loading layout and selects tab 0.
        if (untrackedTab == storePageControlAsyncHolder) {
            if (!parent.checkInShown && ResourceUtils.getBooleanRes(R.drawable.icon_index_check_in_dynamic)) {
                parent.checkInShown = true
                parent.checkInView.show()
            }
            val root = parent.binding.loadingLayout.root
            root.visibility = View.GONE
            parent.selectTab(
                0,
                moved
            )
        }
    }

    /**
     * Rebuilds holder from payload's adIds in list order, so [B, C] becomes [B's id, C's id]. A
     * null list, holder or entry throws through the non-null assertions.
     */
    public fun syncHolder() {
        val list = payload as LinkedList<AdResult?>?
        val holderList = holder as ArrayList<Any?>?
        holderList!!.clear()
        for (o in list!!) {
            holderList.add(o!!.adId)
        }
    }

    /**
     * A null status is posted as an empty string. Nothing is posted once the view model has been
     * collected.
     */
    override fun onResult(o: Any?) {
        val status = o as CharSequence?
        val viewModel = (payload as WeakReference<MainViewModel?>).get()
        if (viewModel != null) {
            viewModel.hintText.postValue(status ?: "")
        }
    }

    override fun onFailed(error: AdError) {
        val listener = (holder as WeakReference<ForYouPage?>).get()
        if (listener == null) {
            return
        }
        // The requester is cleared just as onReady clears it after a success. The error itself is
        // not recorded.
        listener.advertiseRequester = null
    }

    override fun reportOrderData(map: HashMap<String, Any>) {
        val service = (holder as WeakReference<GoogleOrderFixService>).get()

        if (service != null && !service.destroyed) {
            // The order data is reported under event id 99990090, but only while the service is
            // alive and not destroyed.
            service.reportEvent(99990090L, map)
        }
    }

    override fun getContainer(): ViewGroup? {


        // The ad is placed in the adRoot of holder's adapter view holder.
        return (holder as ForYouAdapterAdViewHolder).binding.adRoot
    }

    override fun createDialog(activity: FragmentActivity): DialogFragment? {
        when (kind) {
            // Kind 1 builds a toast dialog that closes on an outside touch or back. holder
            // supplies the shown data and payload an optional click listener.
            1 -> {
                val dialog = ToastDialog()
                val delegate = holder as ToastData
                dialog.touchOutsideCancelable = true
                dialog.backCancelable = true
                val presenter =
                    ToastDialogHolder(
                        activity,
                        R.layout.layout_toast_dialog
                    )
                presenter.listener = payload as ToastClickListener?
                presenter.bind(delegate)
                dialog.contentHolder = presenter
                return dialog
            }

            // Kind 3 is the router that onRemoveAdsConfig shows. holder is the remove-ads
            // callback, which is also wrapped as the dismiss callback, and payload is the config
            // bound into the view holder.
            3 -> {
                val dialog = VipRemoveAdDialog()
                val callback = holder as VipRemoveAdCallback
                val presenter = VipRemoveAdHolder(activity, callback)
                val adVo = payload as RemoveAdsConfigVO
                presenter.bind(adVo)
                dialog.contentHolder = presenter
                dialog.dismissCallback = com.google.firebase.crashlytics.internal.concurrency.c_2(callback, 4)
                return dialog
            }

            else -> {
                // Every other kind builds the series recommendation dialog from holder's
                // RecommendData. Its list holder gets a nested kind-24 router whose holder is this
                // dialog and whose payload is the same zone data.
                val dialog = SeriesRecommendDialog()
                val zoneData =
                    payload as com.facebook.z_2
                val zoneActionData =
                    SeriesRecommendHolder(
                        activity,
                        ActionRouter(
                            24,
                            dialog,
                            zoneData
                        )
                    )
                zoneActionData.bindData(holder as RecommendData?)
                dialog.viewHolder = zoneActionData
                dialog.dialogListener = com.google.firebase.crashlytics.internal.concurrency.c_2(zoneData, 17)
                return dialog
            }
        }
    }

    private fun onActivityReady(activity: FragmentActivity) {
    }

    companion object {
        /**
         * Wraps a memory-cache hit as a request result: a BitmapDrawable built with the request
         * context's resources and the MEMORY_CACHE data source. The disk cache key and the sampled
         * flag come from the extras, and a missing sampled flag counts as false.
         */
        @JvmStatic
        fun toImageResult(
            interceptor: coil.intercept.e_2,
            request: coil.request.g_2,
            key: MemoryCache.Key,
            cacheValue: CachedImage,
        ): coil.request.l_2 {
            val bmp = cacheValue.bitmap
            val res = request.a.resources
            val drawable = BitmapDrawable(res, bmp)
            val mem = DataSource.MEMORY_CACHE
            val extras = cacheValue.extras
            val diskKey = extras["coil#disk_cache_key"] as? String
            val sampled = extras["coil#is_sampled"] as? Boolean ?: false
            val paused = interceptor is coil.intercept.e_2 && interceptor.g
            return coil.request.l_2(
                drawable,
                request,
                mem,
                key,
                diskKey,
                sampled,
                paused
            )
        }

        // Joins the channel of every pay entry with commas.
        private fun joinChannels(payInfoList: List<PayInfoList>?): String {
            return if (payInfoList != null && !payInfoList.isEmpty()) {
                val builder = StringBuilder()
                for (info in payInfoList) {
                    builder.append(info.qtgmChannel)
                    builder.append(",")
                }
                // The list is non-empty here, so there is always a trailing comma to drop. For
                // example, ["a", "b"] builds "a,b," and returns "a,b".
                builder.setLength(builder.length - 1)
                builder.toString()
            } else {
                ""
            }
        }
    }

    /**
     * holder is the loader. Its keyers are (keyer, class) pairs tried in order, and the first
     * keyer whose class accepts data's class and returns a non-null key wins. When none does, null
     * is returned and the request gets no memory cache key.
     */
    fun computeCacheKey(
        request: coil.request.g_2,
        data: Any,
        args: coil.request.j,
        typeMap: coil.d_2,
    ): MemoryCache.Key? {
        val mapperEntries = (holder as coil.i).i_2.c
        var key: String? = null

        for (i in mapperEntries.indices) {
            val pair = mapperEntries[i] as Pair<*, *>
            val mapper = pair.first as CacheKeyer
            val clazz = pair.second as Class<*>
            if (clazz.isAssignableFrom(data.javaClass)) {
                val mapped = mapper.key(data, args)
                if (mapped != null) {
                    key = mapped
                    break
                }
            }
        }

        if (key == null) {
            return null
        }

        val originalExtras = request.y.a
        // When request.y.a is empty, no parameter extras enter the key. Otherwise the parameters'
        // memory cache keys are used.
        val extras: Map<String, String> = if (originalExtras.isEmpty()) {
            emptyMap()
        } else {
            request.y.parameters.memoryCacheKeys()
        }

        val transformations = request.g
        if (transformations.isEmpty() && extras.isEmpty()) {
            return MemoryCache.Key(key)
        }

        val resultExtras = extras.toMutableMap()
        // Each transformation adds its cache key under its index, so two transformations add
        // coil#transformation_0 and _1. The size added next is the value that getCacheValue
        // compares exactly against the requested size.
        if (transformations.isNotEmpty()) {
            transformations.forEachIndexed { index, t ->
                resultExtras["${"coil#transformation_"}$index"] = (t as ImageTransformation).cacheKey
            }
            resultExtras["${"coil#transformation_size"}"] = args.d.toString()
        }

        return MemoryCache.Key(key, resultExtras)
    }
}
