/*
 * Acts as a single Runnable that switches on an integer kind to run one of many unrelated jobs:
 * writing a file, copying a picked image, refreshing a downloaded language file, handling billing
 * results, loading ads or animation assets, and opening a link. Every job reads its inputs from
 * the three untyped fields target, extra and payload. The secondary constructors fill these fields
 * in different orders, so the caller must put each object where its kind's branch expects it.
 * Several kinds only hand this task to a waiter or post a follow-up runnable carrying a result, so
 * the work continues elsewhere. report lets the task fill event JSON with the ad slot held in
 * target.
 */
package app.task.dispatch

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.tormelin.advertise.AdvertiseService
import com.tormelin.common.CommonUtils
import com.tormelin.common.JobHandle
import com.tormelin.extend.HttpUtils
import com.tormelin.frame.activity.BaseActivity
import com.tormelin.localprice.data.TransmissionData
import com.tormelin.net.ResultCode
import com.ralmetix.BillingHelper
import com.ralmetix.android.lib.R
import com.ralmetix.app.iCDPayGooglePlayPay
import com.facebook.r_2
import com.fenlevel.ApplicationInit
import com.fenlevel.OpenScreenAdHelper
import com.fenlevel.common.ResultMessage
import com.fenlevel.network.data.LangInfo
import com.fenlevel.task.TaskRef
import com.fenlevel.zone.ndaction.ActionRunnable
import com.fenlevel.zone.ndaction.AdSlotInfo
import com.fenlevel.zone.ndaction.AdStrategy
import com.fenlevel.push.PushMessage
import app.ads3.AdShareUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.a_2
import com.opensource.svgaplayer.i
import com.opensource.svgaplayer.n_2
import com.opensource.svgaplayer.q_2
import advertise.AdLoader2
import advertise.AdvertiseListenerProxy
import advertise.AdvertiseRewardStub
import analytics.Logger
import app.callback.AdCallbackWrapper
import app.callback.DispatchHandler
import app.callback.MultiPurposeListener
import app.codec.PoolRegistry
import app.media.DispatchRunnable
import app.hash.Md5Hasher
import app.util2.AppUtils
import app.iobuffer.ByteArrayPool
import app.media.PhotoCaptureHelper
import app.router.TaskDispatcher
import app.view.cache.EventBus
import billing.BillingProductUpdater as BillingResultDispatcher
import app.fensatix.ErrorLogger
import tracking.PayOrderApi
import sdkinit.InitWaiter
import sdkready.ReadyWaiter
import service.ServiceConnector
import state.DisableFlag
import app.dispatch.DispatchRunnable as UiRunnable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.regex.Pattern

/**
 * Runs one of several unrelated jobs chosen by kind. Each branch casts target, extra and payload
 * to its own types, so the arguments must match the kind or run throws ClassCastException.
 * Made from a browse task, it reports that task's ad slot (ADPositionClick).
 */
class DispatchTask(@JvmField val kind: Int, @JvmField val target: Any?, val extra: Any?, @JvmField val payload: Any?) : Runnable, EventReporter {


    /**
     * A cast that does not match the kind throws out of run, unless the branch wraps that call in
     * a catch of Throwable or Exception.
     */
    override fun run() {
        when(kind) {
            7 -> {
                // Kind 7 takes payload as the path string, target as the bytes and extra as the
                // file, all nullable, so null handling is left to writeFileSafely.
                AppUtils.writeFileSafely(payload as String?, target as ByteArray?, extra as File?)
            }
            8 -> {
                // ErrorLogger is consulted first, and any Throwable from the call goes to its
                // handler, so failures here do not escape run.
                if (!ErrorLogger.shouldSkip(this)) {
                    try {
                        com.facebook.applinks.b.e(target as Context, payload as String, extra as MultiPurposeListener)
                    } catch (th: Throwable) {
                        ErrorLogger.handle(this, th)
                    }
                }
            }
            0 -> {
                // The JSONObject is borrowed from a shared pool and may be null. The finally block
                // returns it even when a cast or report throws, so it must not be kept after this
                // branch.
                val jSONObject: JSONObject? = PoolRegistry.getPool(JSONObject::class.java).acquire() as JSONObject?
                try {
                    val eventParams = target as DispatchHandler
                    if (jSONObject != null) {
                        // owner must be a Pair of strings. The second pair, if present, adds two
                        // keys: for example Pair("s1","e3") gives shortplay_id "s1" and episode_id
                        // "e3".
                        PayOrderApi.putPair(jSONObject, eventParams.owner as Pair<String?, String>?)
                        (eventParams.payload as Pair<*, *>?)?.let {
                            jSONObject.put("shortplay_id", it.first)
                            jSONObject.put("episode_id", it.second)
                        }
                    }
                    (extra as EventReporter).report(jSONObject)
                    Logger.reportAppInfo(payload as String?, jSONObject)
                } finally {
                    PoolRegistry.getPool(JSONObject::class.java).release(jSONObject)
                }
            }
            // Kinds 1, 2, 4 and 5 do no work of their own. Each one waits on target and passes
            // this task wrapped with a second number (4, 3, 8 and 6). target must be an InitWaiter
            // for kinds 1 and 2 and a ReadyWaiter for kinds 4 and 5.
            1 -> {
                (target as InitWaiter).runWhenReady(JobHandle(this, 4))
            }
            2 -> {
                (target as InitWaiter).runWhenReady(TaskDispatcher(this, 3))
            }
            // Kind 3 forwards a service connection: payload is the connector, target the component
            // name and extra the binder.
            3 -> {
                (payload as ServiceConnector).onConnected(target as ComponentName?, extra as IBinder?)
            }
            4 -> {
                (target as ReadyWaiter).runWhenReady(JobHandle(this, 8))
            }
            5 -> {
                (target as ReadyWaiter).runWhenReady(TaskDispatcher(this, 6))
            }
            6 -> {
                // Kind 6 copies the content at the Uri in target into the helper's temp photo
                // file. Nothing happens if the fragment has no activity.
                val photoHelper = payload as PhotoCaptureHelper
                val tempFile = photoHelper.getTempPhotoFile()
                val context: Context? = photoHelper.fragment.activity
                if (context != null) {
                    // The flag records only success: it is true once the copy finished and the
                    // output was closed, and false if opening or copying threw. A partly written
                    // temp file stays in place either way.
                    val copyStream = try {
                        context.contentResolver.openInputStream(target as Uri).use { inputStream ->
                            val fileOutputStream = FileOutputStream(tempFile)
                            try {
                                CommonUtils.copyStream(inputStream, fileOutputStream)
                            } finally {
                                // 关闭失败只记录日志
                                try {
                                    fileOutputStream.close()
                                } catch (th: Throwable) {
                                    Log.e("IoUtils safeClose1", th.message, th)
                                }
                            }
                        }
                        true
                    } catch (th2: Throwable) {
                        false
                    }
                    ((extra as WeakReference<*>).get() as PhotoCaptureHelper?).let { extension ->
                        if (null != extension) {
                            val activity: Activity? = extension.fragment?.activity
                            activity?.runOnUiThread(DispatchRunnable(this, 0, tempFile, copyStream))
                        }
                    }
                }
            }
            9 -> {
                // Kind 9 runs only while the weakly held activity is still alive.
                val activity: Activity? = ((target as WeakReference<*>).get() as Activity?)
                activity?.let {
                    r_2.d(activity, payload as String?, extra as TaskRef)
                }
            }
            // Kind 10 uses payload as the helper, target as the activity and extra as the ad
            // strategy.
            10 -> {
                (payload as OpenScreenAdHelper).requestOpenAd(target as BaseActivity?, extra as AdStrategy?)
            }
            11 -> {
                // Kind 11 builds a VIEW intent for the URL in payload and also makes a chooser. It
                // posts both, with the resolved handler (null when nothing can open the link), to
                // the weakly held activity. appContext is force-unwrapped, so the branch throws if
                // it was never set.
                val intent = Intent()
                intent.setFlags(268435456)
                intent.setAction("android.intent.action.VIEW")
                intent.setData(Uri.parse(payload as String))
                val resolveActivity = intent.resolveActivity(ApplicationInit.appContext!!.getPackageManager())
                val createChooser = Intent.createChooser(intent, null as CharSequence?)
                val activity: Activity? = (target as WeakReference<*>).get() as Activity?
                EventBus.post(activity, ActionRunnable(0, this, resolveActivity, intent, createChooser))
            }
            12 -> {
                // Kind 12 opens the asset named by payload. A null target throws at the !! and,
                // like any exception from the open or the parse call, goes to n_2.h with the
                // callback and name. A null asset source skips the branch silently.
                val adWrapper: AdCallbackWrapper? = extra as AdCallbackWrapper?
                val parser = target as n_2?
                val fileName: String? = payload as String?
                try {
                    parser!!.a?.assets?.open(fileName!!)?.let { inputStream ->
                        parser.f(inputStream, a_2.b("file:///assets/$fileName"), adWrapper, true, fileName)
                    }
                } catch (e: Exception) {
                    n_2.h(e, adWrapper, fileName)
                }
            }
            13 -> {
                val msg = "================ ${payload as String?} parser complete ================"
                ((target as i?) as AdCallbackWrapper?)?.let { svgaCallback ->
                    val videoItem = extra as q_2
                    val adapter: View? = svgaCallback.viewRef.get() as SVGAImageView?
                    adapter?.post(UiRunnable(adapter, 20, videoItem, false))
                }
            }
            14 -> {
                // Kind 14 comes from the four-argument constructor: target is the list of ad
                // requests and extra the Bundle, and both are passed to the service's loader
                // cache.
                val backWeakRef = payload as AdvertiseRewardStub
                // ctx is only checked for null here. The enqueue below runs whether or not a
                // context exists.
                val ctx: Context? = AdLoader2.INSTANCE.contextRef?.get() as Context?
                val app: AdvertiseService = backWeakRef.service
                if (ctx == null) {
                    app.applicationContext
                }

                // Off the main thread the stub posts this step: the ads go to the manager's loader queue.
                app.adManager.cache.enqueue(target as List<advertise.AdRequest2>?, extra as Bundle?)
            }
            15 -> {
                // Kind 15 keeps one file per locale under temp/lang_resource: for example
                // Locale("pt","BR") gives .../strings-pt_BR.json. target must be a Locale and
                // extra the LangInfo with the expected hash and URL.
                val refUrl = "${AppUtils.getAbsolutePathOrDefault("temp/lang_resource")}${File.separator}"
                val refLang = target as Locale
                val refName = "${refUrl}strings-${refLang.language}_${refLang.getCountry()}.json"
                val localFile = File(refName)
                // 本地语言文件的MD5，文件不存在时为null，无法计算时为空串
                var localMd5: String? = null
                if (localFile.exists()) {
                    localMd5 = ""
                    if (localFile.isFile) {
                        val digest = Md5Hasher(0).digest
                        if (null != digest) {
                            var buffer: ByteArray? = null
                            try {
                                localMd5 = FileInputStream(localFile).use { fileInputStream ->
                                    val bytes = ByteArrayPool.defaultPool.obtain(1024)
                                    buffer = bytes
                                    while (true) {
                                        val read = fileInputStream.read(bytes, 0, 1024)
                                        if (read == -1) {
                                            break
                                        }
                                        digest.update(bytes, 0, read)
                                    }
                                    val digest2 = digest.digest()
                                    val sb2 = StringBuilder()
                                    for (b in digest2) {
                                        // Masking with 255 turns the signed byte into 0..255, and
                                        // the leading zero keeps two hex digits per byte. For
                                        // example, -1 becomes "ff" and 10 becomes "0a", so a
                                        // 16-byte MD5 gives 32 characters.
                                        val i3 = b.toInt() and 255
                                        if (i3 < 16) {
                                            sb2.append(0)
                                        }
                                        sb2.append(Integer.toHexString(i3))
                                    }
                                    sb2.toString()
                                }
                            } catch (th: Throwable) {
                            } finally {
                                ByteArrayPool.defaultPool.recycle(buffer)
                            }
                        }
                    }
                }
                val refPojo: LangInfo = extra as LangInfo
                val downloaded: Boolean
                // The download is skipped only when a local hash exists and equals fileMD5.
                // Otherwise the file is fetched to the same path, replacing what is there.
                if (localMd5 != null && localMd5 == refPojo.fileMD5) {
                    downloaded = true
                } else {
                    val request = HttpUtils.createPendingQueue().newRequest()
                    request.dataClass = String::class.java
                    request.url = refPojo.resourceUrl
                    request.filePath = refName
                    // The request is marked sync, and its result is read as soon as download
                    // returns.
                    request.sync = true
                    val a = request.download()
                    // A null result maps to -90, OK_0 to 0 and any other code to -9. Only 0 counts
                    // as downloaded.
                    val resultMessage = if (a == null) {
                        ResultMessage(-90)
                    } else if (ResultCode.OK_0.code == a.code) {
                        ResultMessage(0)
                    } else {
                        ResultMessage(-9)
                    }
                    downloaded = resultMessage.code == 0
                }

                var result: Map<*, *>? = null
                if (downloaded) {
                    try {
                        // The file is parsed as a flat string map and pushed into the localized
                        // strings. A read or parse failure is logged and leaves result null while
                        // downloaded stays true.
                        result = FileInputStream(refName).use {
                            val map = JSON.parseObject<Map<*, *>?>(it, HashMap::class.java)
                            if (map != null) {
                                com.facebook.appevents.i.reloadLocalizedStrings(map as MutableMap<String, String>)
                            }
                            map
                        }
                    } catch (th2: Throwable) {
                        Logger.log(5, th2)
                    }
                }

                // The follow-up is posted on every path through this branch, as a kind-1 runnable
                // with the map or null plus the download flag. A true flag with a null map means
                // parsing failed.
                EventBus.post(DispatchRunnable(this, 1, result, downloaded))
            }
            16 -> {
                val listener = payload as MultiPurposeListener
                // Kind 16 does nothing once the weakly held pay activity is gone or judged dead.
                // Only a non-null BillingResult with response code 0 counts as success. Any other
                // result goes to the listener's secondary handler with its primary result.
                val googlePlayPay = (listener.tertiary as WeakReference<*>).get() as iCDPayGooglePlayPay?
                if (!com.facebook.appevents.i.isActivityDead(googlePlayPay)) {
                    val refResult: BillingResult? = target as BillingResult?
                    val isOk = refResult != null && refResult.getResponseCode() == 0
                    if (isOk) {
                        googlePlayPay!!
                        val z = refResult!!.getResponseCode() == 0
                        if (z) {
                            CommonUtils.showToast(googlePlayPay.getString(R.string.ipay_pay_success), 0)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val extraList = extra as ArrayList<Purchase>
                        extraList.forEach { purchase ->
                            val productId: String? = try {
                                // Only the text before the first colon is matched: for example
                                // "gem_100:promo" gives "gem_100". Each product equal to it,
                                // ignoring case, sets purchaseInfo when the info is not empty, so
                                // a later match replaces an earlier one.
                                Pattern.compile(":").split(googlePlayPay.productId)[0]
                            } catch (unused: Exception) {
                                googlePlayPay.productId
                            }
                            purchase.getProducts().forEach { product ->
                                if (product != null && product.equals(productId, ignoreCase = true)) {
                                    val purchaseInfo: String? = BillingHelper.getPurchaseInfo(purchase)
                                    if (!TextUtils.isEmpty(purchaseInfo)) {
                                        googlePlayPay.purchaseInfo = purchaseInfo
                                    }
                                }
                            }
                        }
                        // The result is reported and every purchase in extra is submitted after
                        // the loop, whether or not any product matched.
                        val responseCode = refResult.getResponseCode()
                        googlePlayPay.reportPayResult(refResult.getDebugMessage(), "111110050", z, responseCode, null)
                        googlePlayPay.submitTasks(extraList)
                    } else {
                        (listener.secondary as iCDPayGooglePlayPay).handleBillingResult(listener.primary as BillingResult)
                    }
                }
            }
            17 -> {
                val payExtension = payload as com.facebook.applinks.b
                // Kind 17 updates subscription prices only while the DisableFlag held by payload
                // is not disabled. Exceptions are logged and not rethrown.
                if (!(payExtension.b_3 as DisableFlag).isDisabled()) {
                    try {
                        BillingResultDispatcher.updateSubscriptionPrices(
                            target as BillingResult?, payExtension.c as TransmissionData?, extra as MutableList<com.android.billingclient.api.ProductDetails>?
                        )
                    } catch (e: Exception) {
                        AppUtils.logError(e)
                    }
                }
            }
            else -> {
                // Every kind not listed above, including 18 and any negative value, falls here to
                // update in-app prices. Unless payload is a MultiPurposeListener, the cast throws.
                val listener = payload as MultiPurposeListener
                if (!(listener.tertiary as DisableFlag).isDisabled()) {
                    try {
                        BillingResultDispatcher.updateInAppPrices(target as BillingResult?, listener.primary as TransmissionData?, extra as MutableList<com.android.billingclient.api.ProductDetails>?)
                    } catch (e: Exception) {
                        AppUtils.logError(e)
                    }
                }
            }
        }
    }

    /**
     * Takes payload first and ignores flag; the arguments are only reordered into the primary
     * constructor.
     */
    constructor(payload: Any?, target: Any?, extra: Any?, flag: Boolean, kind: Int): this(kind, target, extra, payload)

    constructor(target: Any?, payload: String?, extra: Any?, kind: Int): this(kind, target, extra, payload)

    /**
     * Fixes kind 14, with the list as target, the bundle as extra and params as payload; the proxy
     * argument is not stored.
     */
    constructor(params: AdvertiseRewardStub?, list: List<*>?, bundle: Bundle?, extra: AdvertiseListenerProxy?): this(14, list, bundle, params)

    /**
     * Sets only kind and target, leaving extra and payload null.
     */
    constructor(task: PushMessage?, kind: Int) : this(kind, task, null, null)

    override fun report(map: JSONObject?) {
        // The safe cast passes null instead of throwing when target is not an AdSlotInfo, so
        // report works for any kind.
        AdShareUtils.putAdInfo(map, null, target as? AdSlotInfo)
    }
}
