/*
 * Runs one of four background jobs chosen by the type field: building and reporting a recharge
 * exposure event, downloading bytes from a URL, launching an ad screen or an error path, and
 * recording and settling Google Play purchases. Each constructor fills the same five untyped
 * slots, and the matching run method casts them back, so a slot holding the wrong kind of object
 * fails only when run() executes. The download reports through two callbacks. The ad job hands its
 * data to AdvertiseAttachActivity through static fields before starting it. The purchase job
 * writes orders through NullCachePolicy before consuming or acknowledging.
 */
package app.task.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import com.alibaba.fastjson.JSONObject
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.tormelin.advertise.AdvertiseAttachActivity
import com.ralmetix.app.PayActivity
import com.ralmetix.app.iCDPayGooglePlayPay
import com.facebook.appevents.i
import com.fenlevel.dialog.ActionRouter
import com.opensource.svgaplayer.h
import advertise.AdError2 as AdError
import advertise.AdEventListener as AdvertiseListener
import advertise.AdvertiseManager
import advertise.AdvertiseSession
import advertise.InterstitialAd2
import app.ads.nativead.NativeAdAdapter
import app.ads3.AdShareUtils
import app.cache2.NullCachePolicy
import app.codec.PoolRegistry
import app.dispatch4.OrderEntity
import app.view.cache.EventBus
import analytics.Logger
import tracking.PayOrderApi
import pay.PaySource
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several background jobs, selected by [type]:
 * recharge exposure reporting, SVGA file download, showing an ad, or
 * processing Google Play purchases.
 */
class TaskRunnable : Runnable {

    /**
     * Type 1 — SVGA file download from URL.
     */
    constructor(
        downloadHolder: h,
        imageUrl: URL,
        cancelFlag: Ref.BooleanRef,
        onSuccess: Function1<ByteArrayInputStream, Unit>,
        onError: Function1<Exception, Unit>
    ) {
        // Slot layout must match the casts in runDownloadImage: onError goes to quaternary, the
        // connection target to extra, and the cancel flag to secondary.
        this.type = 1
        this.quaternary = onError
        this.primary = downloadHolder
        this.extra = imageUrl
        this.secondary = cancelFlag
        this.tertiary = onSuccess
    }

    /**
     * Type 0 — recharge exposure reporting.
     */
    constructor(
        packageInfo: Pair<*, *>?,
        paySource: PaySource?,
        orderProperties: JSONObject?,
        exposureParams: Array<Pair<*, *>>?,
        shortPlayInfo: Pair<*, *>?
    ) {
        // Slot layout must match the casts in runRechargeExposure; shortPlayInfo lands in extra
        // and is read as a pair of Long ids.
        this.type = 0
        this.quaternary = exposureParams
        this.primary = packageInfo
        this.extra = shortPlayInfo
        this.secondary = paySource
        this.tertiary = orderProperties
    }

    /**
     * Values 0, 1 and 2 select their own jobs; every other value, not only 3, runs purchase
     * processing.
     */
    val type: Int
    val primary: Any?
    val extra: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?

    constructor(
        quaternary: Any?,
        primary: Any?,
        extra: Any?,
        secondary: Any?,
        tertiary: Any?,
        type: Int
    ) {
        // Used for type 2 and the purchase type. The parameter order differs from the field order,
        // with quaternary first and type last, so callers must pass arguments in this order.
        this.type = type
        this.primary = primary
        this.extra = extra
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    override fun run() {
        when (type) {
            0 -> runRechargeExposure()
            1 -> runDownloadImage()
            2 -> runShowInterstitialAd()
            else -> runProcessPurchases()
        }
    }

    /**
     * Type 0 — recharge exposure tracking.
     *
     * Fields:
     *  - primary    : Pair
     *  - secondary  : PaySource?
     *  - tertiary   : JSONObject?
     *  - quaternary : Array<Pair>?
     *  - extra      : Pair<Long shortPlayId, Long episodeId>?
     */
    private fun runRechargeExposure() {
        // The JSONObject is borrowed from a shared pool and handed back after reporting, so
        // nothing may keep a reference to exposureMap after this method.
        val exposureMap = PoolRegistry.getPool(JSONObject::class.java).acquire() as JSONObject?
        PayOrderApi.putPair(exposureMap, primary as Pair<*, *>?)

        val source = secondary as PaySource?
        if (source != null) {
            if (exposureMap != null) {
                PayOrderApi.putPaySource(exposureMap, source)
            }
            // Pay-way list from the source is stored under the "zffs_list" key.
            exposureMap!!["zffs_list"] = source.listPayWays()
        }

        val extra1 = tertiary as JSONObject?
        if (extra1 != null) {
            // Order properties are merged after the pay source entries, so on a duplicate key the
            // value from tertiary replaces the earlier one.
            exposureMap!!.putAll(extra1)
        }

        PayOrderApi.putPairs(exposureMap, quaternary as Array<Pair<*, *>>?)

        val extra2 = extra as Pair<Long, Long>?
        if (extra2 != null) {
            // Ids are stored as strings; for example, Pair(12L, 3L) gives "12" and "3".
            exposureMap!!["shortplay_id"] = extra2.first.toString()
            exposureMap["episode_id"] = extra2.second.toString()
        }

        Logger.reportEvent2("rechargeExposure", exposureMap)
        // The map goes back to the pool only after the report call has returned.
        PoolRegistry.getPool(JSONObject::class.java).release(exposureMap)
    }

    /**
     * Type 1 — Download an SVGA file from URL and pass the bytes to a callback.
     *
     * Fields:
     *  - primary    : h
     *  - extra      : URL
     *  - secondary  : BooleanRef (cancel flag)
     *  - tertiary   : Function1<ByteArrayInputStream, Unit> onSuccess
     *  - quaternary : Function1<Exception, Unit> onError
     */
    private fun runDownloadImage() {
        // Another thread can set this flag. Reading then stops before the next chunk, and neither
        // callback is called.
        val cancelled = secondary as Ref.BooleanRef
        var connection: HttpURLConnection? = null
        try {
            // Downloads are only cached when an HttpResponseCache is installed
            android.net.http.HttpResponseCache.getInstalled()
            // A connection that is not HTTP ends the job silently, with neither callback; the
            // finally block still runs with a null connection.
            connection = (extra as URL).openConnection() as? HttpURLConnection ?: return
            // This sets only the connect timeout, in milliseconds; no read timeout is set, so a
            // stalled transfer is bounded only by cancellation.
            connection.connectTimeout = 20000
            connection.requestMethod = "GET"
            connection.setRequestProperty("Connection", "close")
            connection.connect()

            connection.inputStream.use { input ->
                java.io.ByteArrayOutputStream().use { buffer ->
                    val chunk = ByteArray(4096)
                    // Reads up to 4096 bytes per pass. A 10000-byte body arrives as 4096, 4096 and
                    // 1808 bytes, and then read returns -1.
                    while (true) {
                        if (cancelled.element) break
                        val read = input.read(chunk, 0, chunk.size)
                        if (read == -1) break
                        buffer.write(chunk, 0, read)
                    }
                    // A cancel that lands during the final read still suppresses onSuccess.
                    if (cancelled.element) return
                    // The stream is closed as soon as onSuccess returns, so the callback must read
                    // it before returning.
                    java.io.ByteArrayInputStream(buffer.toByteArray()).use { bytes ->
                        (tertiary as Function1<ByteArrayInputStream, Unit>).invoke(bytes)
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception reaches onError, including one thrown inside onSuccess, because that
            // call is inside the try.
            exception.printStackTrace()
            (quaternary as Function1<Exception, Unit>).invoke(exception)
        } finally {
            // Runs on every path, including cancellation and the early return.
            connection?.disconnect()
        }
    }

    /**
     * Type 2 — Show an ad on the foreground Activity, or report an error to the listener.
     *
     * Fields:
     *  - primary    : Bundle? (ad params)
     *  - extra      : WeakReference<Activity>
     *  - secondary  : InterstitialAd2
     *  - tertiary   : AdvertiseListener?
     *  - quaternary : NativeAdAdapter
     */
    private fun runShowInterstitialAd() {
        val params = primary as Bundle?
        val keepActivityWhenAppTurnedToBackground = params?.getBoolean("advertise_force_play_when_load", false) ?: false
        var activity = (extra as WeakReference<Activity?>).get()
        // When the weak reference no longer gives a live activity, the tracker's activity is used
        // only if the bundle flag allows it; otherwise activity becomes null.
        if (i.isActivityDead(activity)) {
            activity = if (keepActivityWhenAppTurnedToBackground) {
                AdvertiseSession.tracker.activityRef.get() as Activity?
            } else {
                null
            }
        }

        val ad = secondary as InterstitialAd2?
        var error: AdError? = null
        // A missing activity takes precedence; the suspended check is reached only when an
        // activity exists.
        if (activity == null) {
            error = NativeAdAdapter.invalidActivityError(ad!!)
        } else if (EventBus.suspended) {
            error = AdError(ad!!.sdkType, ad.adType, ad.adId, ad.adKey, 9999, "Application is not run on foreground", null)
        }

        val callback = tertiary as AdvertiseListener?
        if (error != null) {
            // Report error back to manager + callback
            val manager = (quaternary as NativeAdAdapter).delegate as AdvertiseManager
            // With no session, only the listener hears about the failure.
            val newState = manager.session
            if (newState != null) {
                newState.reporter.reportFailure(ad)
                val idx = newState.timeoutTask
                // The timeout task is removed and posted again with a 100 ms delay, replacing
                // whatever delay it was scheduled with.
                EventBus.cancel(idx)
                EventBus.postDelayed(idx, 100)
            }
            callback?.onFailed(error)
        } else {
            // Show via AdvertiseAttachActivity. Hold references then spawn the activity.
            AdvertiseManager.setShowing(true)
            // These static fields carry the ad, bundle and listener to the new activity instead of
            // intent extras, so they are set before startActivity.
            AdvertiseAttachActivity.pendingAd = ad
            AdvertiseAttachActivity.pendingBundle = params
            AdvertiseAttachActivity.pendingListener = callback
            val intent = Intent(activity, AdvertiseAttachActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity!!.startActivity(intent)
        }
    }

    /**
     * Other types — store purchased Google Play orders and consume or acknowledge
     * the purchase of the expected product.
     *
     * Fields:
     *  - quaternary : iCDPayGooglePlayPay (order details)
     *  - primary    : iCDPayGooglePlayPay (billing)
     *  - extra      : List<Purchase>?
     *  - secondary  : String product id
     *  - tertiary   : ActionRouter
     */
    private fun runProcessPurchases() {
        // One object supplies both PayActivity order details and the billing-side fields read
        // below.
        val activity: PayActivity = quaternary as iCDPayGooglePlayPay
        val productType = activity.productType
        val orderId = activity.orderId
        val orderInfo = activity.orderInfo
        val googlePay = primary as iCDPayGooglePlayPay
        val router = tertiary as ActionRouter
        val purchases = extra as List<Purchase>?
        if (purchases != null) {
            val helper = googlePay.billingHelper
            if (helper != null) {
                for (purchase in purchases) {
                    // The order write and analytics event run once for each product id of a
                    // purchase, not once per purchase.
                    for (productId in purchase.products) {
                        // 1 = PURCHASED
                        if (purchase.purchaseState == 1) {
                            // Every stored order takes orderId, productType and orderInfo from the
                            // same quaternary object, whatever purchase it came from.
                            val order = OrderEntity()
                            order.orderId = orderId
                            order.productType = productType
                            order.purchaseData = purchase.originalJson
                            order.orderInfo = orderInfo
                            order.signature = purchase.signature
                            order.payValue = googlePay.payValue.toString()
                            // Works as an upsert keyed by orderId: copying the existing row id
                            // makes updateOrder target that row instead of adding another.
                            val existing = NullCachePolicy.queryByOrderId(order.orderId)
                            if (existing != null) {
                                order.id = existing.id
                                NullCachePolicy.updateOrder(order)
                            } else {
                                NullCachePolicy.insertOrder(order)
                            }
                            try {
                                val map = HashMap<String, String>()
                                map["price"] = googlePay.currentPrice().toString()
                                // Currency is always the fixed string "USD", whatever currentPrice
                                // returns.
                                map["currency"] = "USD"
                                AdShareUtils.getAnalyticsServices()?.logEvent(googlePay, "TYPE_PURCHASE", map)
                            } catch (exception: Exception) {
                                // A failure in analytics is logged and does not stop the order
                                // from being settled.
                                Logger.log(5, exception)
                            }
                            // Only a product id matching secondary, ignoring case, is consumed or
                            // acknowledged; other products are only stored.
                            if (productId.equals(secondary as String?, ignoreCase = true)) {
                                if (iCDPayGooglePlayPay.isConsumable(productType)) {
                                    // The order state is written before the consume call, and
                                    // continue moves on to the next product id.
                                    NullCachePolicy.updateOrderState(5, orderId)
                                    helper.consume(purchase, 0, router)
                                    continue
                                }
                                // A non-consumable is acknowledged only once; an already
                                // acknowledged purchase falls through to the router.
                                if (!purchase.isAcknowledged) {
                                    NullCachePolicy.updateOrderState(6, orderId)
                                    helper.acknowledge(purchase, 0, router)
                                    continue
                                }
                                // An already acknowledged purchase is reported with a newly built
                                // BillingResult and no billing call.
                                router.onPurchaseResult(BillingResult(), purchase)
                            }
                        }
                    }
                }
            }
        }
    }
}
