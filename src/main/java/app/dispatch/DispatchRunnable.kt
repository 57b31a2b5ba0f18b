/*
 * Runs one of many small jobs, chosen by the integer kind fixed at construction, with target and
 * payload cast to whatever that kind expects. Jobs cover install-referrer delivery, analytics
 * reporting, web view and player updates, async layout inflation, billing and signal callbacks,
 * file writes, barrier work and task-queue draining. The secondary constructors fix the kind for
 * inflate (16), barrier (23) and view-holder (13) jobs so their argument types line up with the
 * branch. Some kinds chain: kind 16 inflates, then posts a new kind-15 instance whose target is
 * the kind-16 instance itself. The default branch overwrites payload with each next queued task,
 * which is why payload is mutable.
 */
package app.dispatch

import app.callback.DispatchHandler
import app.callback.MultiPurposeListener
import app.startup.ResourceUtils
import app.task.dispatch.DispatchTask
import app.util2.AppUtils
import app.view.cache.EventBus
import cache.ViewCache
import webview.WebViewHolder
import app.ads3.AdShareUtils
import app.codec.PoolRegistry
import advertise.AdInfo
import advertise.AdRequest2
import advertise.InterstitialAd2
import analytics.AppLinkCallback as InstallCallback
import analytics.AppLinkData as InstallInfo
import analytics.Logger
import fenlevel.callback.AccountListener as ActivityHolder
import fenlevel.callback.WeakCallbackAdapter
import scheduler.CountDownRunnable
import ignite.IgniteComponent
import ignite.IgniteVersionResult as IgniteResult
import player.PlayerHost
import ignitelog.IgniteLog
import dialog.DialogHolder
import barrier.BarrierHelper
import app.webview3.DeviceConfig
import signals.SignalCallback
import com.tormelin.facebooksdk.FacebookInitiator
import com.tormelin.facebooksdk.MetaInstallReferrerDetail
import com.tormelin.frame.inflate.AsyncInflater
import com.tormelin.frame.inflate.InflateRequest
import com.ralmetix.BillingConnection
import com.ralmetix.DispatchingStateListener
import com.fenlevel.ApplicationInit
import com.fenlevel.advertise.AdvertiseStack
import com.fenlevel.common.guide.GuideActivity
import com.fenlevel.network.data.AccountRespVO
import com.fenlevel.user.UserManager
import com.fenlevel.zone.CDWebViewActivity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.k_2
import com.opensource.svgaplayer.q_2
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.billingclient.api.BillingResult
import com.angcyo.dsladapter.DslViewHolder
import com.bykv.vk.openvk.qdl.qdl.qdl.lnr.lnr
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceHolder
import android.webkit.WebView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Stack
import java.util.concurrent.CyclicBarrier
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.A_2
import kotlinx.coroutines.h0_2

/**
 * kind selects the branch in run; any value outside 0 to 27 falls into the queue-draining else
 * branch, so it is not rejected. A target or payload of the wrong type fails with
 * ClassCastException when run, which only the branches with a surrounding try catch.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    var payload: Any?,
) : Runnable {

    /**
     * The inflater is held only through a WeakReference so a pending inflate does not keep it
     * reachable; kinds 16 and 15 read it back with get() and skip their inflater step when it is
     * gone.
     */
    constructor(inflater: AsyncInflater, request: InflateRequest) :
            this(
                16,
                WeakReference(inflater),
                request,
            )

    /**
     * barrierId is not stored; the barrier becomes target and the work runnable becomes payload,
     * matching the casts in kind 23.
     */
    constructor(
        runnable: Runnable,
        barrierId: Int,
        barrier: CyclicBarrier,
    ) : this(
        23,
        barrier,
        runnable,
    )

    /**
     * Kind 13 invokes the function and then removes this same instance from the holder's item view
     * callbacks, so it is meant to be posted on that view.
     */
    constructor(
        runnable: Function0<*>,
        holder: DslViewHolder,
    ) : this(
        13,
        holder,
        runnable,
    )

    /**
     * Parameter order differs from the primary constructor: the payload comes first, and flag is
     * ignored.
     */
    constructor(arg: Any?, kind: Int, target: Any?, flag: Boolean) : this(kind, target, arg)

    /**
     * Each branch casts target and payload to its own types and does its work on the calling
     * thread; only kinds 16 and 8 hand further work to another handler.
     */
    override fun run() {
        when (kind) {
            // Kind 0 reads Meta's install referrer for the initiator's application id, and then
            // passes it to the payload callback only when a referrer row was found and the
            // callback is non-null.
            0 -> {
                val facebookInitiator = target as FacebookInitiator
                val context: Context =
                    FacebookInitiator.getApplication(facebookInitiator)
                val applicationId: String =
                    FacebookInitiator.getApplicationId(facebookInitiator)
                var detail: MetaInstallReferrerDetail? = null
                // Reads the install referrer from the first Meta app that exposes the provider
                run {
                    var cursor: Cursor? = null
                    try {
                        var referrerUri: Uri? = null
                        // The providers are checked in a fixed order: Facebook, then Instagram,
                        // then Facebook Lite. When several are installed, only the first one that
                        // resolves is queried.
                        if (context.packageManager
                                .resolveContentProvider(
                                    "com.facebook.katana.provider.InstallReferrerProvider",
                                    0
                                ) != null
                        ) {
                            referrerUri =
                                Uri.parse("content://com.facebook.katana.provider.InstallReferrerProvider/" + applicationId)
                        } else if (context.packageManager
                                .resolveContentProvider(
                                    "com.instagram.contentprovider.InstallReferrerProvider",
                                    0
                                ) != null
                        ) {
                            referrerUri =
                                Uri.parse("content://com.instagram.contentprovider.InstallReferrerProvider/" + applicationId)
                        } else if (context.packageManager
                                .resolveContentProvider(
                                    "com.facebook.lite.provider.InstallReferrerProvider",
                                    0
                                ) != null
                        ) {
                            referrerUri =
                                Uri.parse("content://com.facebook.lite.provider.InstallReferrerProvider/" + applicationId)
                        }
                        // With no provider installed, return@run leaves only the run block, detail
                        // stays null and no callback fires; the finally still runs, with a null
                        // cursor.
                        if (referrerUri == null) return@run
                        val projection = arrayOf("install_referrer", "is_ct", "actual_timestamp")
                        cursor = context.contentResolver.query(
                            referrerUri,
                            projection,
                            null, null,
                            null,
                        )
                        // Only the first row is read. An empty or null cursor leaves detail null.
                        if (cursor != null && cursor.moveToFirst()) {
                            // A missing column makes getColumnIndex return -1, and the getter then
                            // throws; that exception is caught below and logged as a warning.
                            val referrerIndex = cursor.getColumnIndex("install_referrer")
                            val actualTimestampIndex = cursor.getColumnIndex("actual_timestamp")
                            val isCTIndex = cursor.getColumnIndex("is_ct")
                            val referrer = cursor.getString(referrerIndex)
                            val actualTimestamp = cursor.getLong(actualTimestampIndex)
                            val isCT = cursor.getInt(isCTIndex)
                            detail = MetaInstallReferrerDetail(referrer, actualTimestamp, isCT)
                        }
                    } catch (e: Exception) {
                        Logger.log(Log.WARN, e)
                    } finally {
                        cursor?.close()
                    }
                }
                if (detail != null) {
                    val metaCallback = payload as InstallCallback?
                    if (metaCallback != null) {
                        // The initiator's link data is filled with the raw referrer and the JSON
                        // form of the detail before it is delivered.
                        val build = FacebookInitiator.getLinkData(facebookInitiator)
                        build.installReferrer = detail!!.installReferrer
                        build.referrerDetail = detail!!.toJsonStr()
                        metaCallback.onInstall(build)
                    }
                }
            }

            // Kinds 1 and 25 differ only in which listener receives the install info: the primary
            // here, the secondary in kind 25.
            1 -> {
                ((target as MultiPurposeListener).primary as InstallCallback).onInstall(
                    payload as InstallInfo
                )
            }

            // Kind 2 runs the payload task and logs any Throwable instead of rethrowing it. The
            // finally clears the cache slot and releases the target even when the task threw.
            2 -> {
                try {
                    (payload as Runnable).run()
                } catch (t: Throwable) {
                    Logger.reportError(Log.WARN, "SerialExecutor", t)
                } finally {
                    (target as ViewCache).slot = null
                    target.release()
                }
            }

            // Kind 3 reports the first ad request. The pooled JSONObject is acquired here and
            // returned to the pool once the report call returns.
            3 -> {
                val jsonObject =
                    PoolRegistry.getPool(JSONObject::class.java).acquire() as JSONObject
                // The request is stored as a JSON string value rather than a nested object. The
                // bundle is added only when target is non-null.
                jsonObject["advertise"] = JSON.toJSONString(payload as AdRequest2)
                val bundle = target as Bundle?
                if (bundle != null) {
                    jsonObject["bundle"] = ResourceUtils.bundleToJson(bundle)
                }
                jsonObject["type"] = "ADFirstRequest"
                Logger.reportAppInfo("AppInfo", jsonObject)
                PoolRegistry.getPool(JSONObject::class.java).release(jsonObject)
            }

            // Kind 4 reports the first loaded interstitial. The ad params are copied into a
            // HashMap before serialization and are omitted when null.
            4 -> {
                val jsonObject =
                    PoolRegistry.getPool(JSONObject::class.java).acquire() as JSONObject
                val ad: AdInfo = payload as InterstitialAd2
                AdShareUtils.putAdInfo(jsonObject, ad, null)
                if (ad.params != null) {
                    jsonObject["pay_info"] = JSON.toJSONString(HashMap(ad.params))
                }
                val bundle = target as Bundle?
                if (bundle != null) {
                    jsonObject["bundle"] =
                        ResourceUtils.bundleToJson(bundle)
                }
                jsonObject["type"] = "ADFirstLoaded"
                Logger.reportAppInfo("AppInfo", jsonObject)
                PoolRegistry.getPool(JSONObject::class.java)
                    .release(jsonObject)
            }

            // Kind 5 applies a scene id to a web activity that is held weakly. Nothing happens
            // when the helper reports the activity as dead.
            5 -> {
                val weakReference = payload as WeakReference<*>
                val webActivity = weakReference.get() as CDWebViewActivity?
                if (!com.facebook.appevents.i.isActivityDead(webActivity)) {
                    val jsonObject = target as org.json.JSONObject
                    var sceneId: Any? = null
                    try {
                        sceneId = jsonObject.get("sceneId")
                    } catch (t: Throwable) {
                        // a missing sceneId is handled below as -1
                    }
                    // Example: Integer 3 gives 3, the string "12" gives 12, "abc" gives -1, and a
                    // Long or a missing value fails the cast and gives -1.
                    val sceneValue: Int = if (sceneId is Int) {
                        sceneId
                    } else if (sceneId is String) {
                        try {
                            Integer.parseInt(sceneId)
                        } catch (t: Throwable) {
                            -1
                        }
                    } else {
                        try {
                            sceneId as Int
                        } catch (t: Throwable) {
                            -1
                        }
                    }
                    webActivity!!.applyScene(sceneValue)
                }
            }

            // Kind 6 loads the payload URL into the activity's web view and does nothing while the
            // view is null. The same view and URL are first passed to the JSHookAop hook, then
            // loaded for real.
            6 -> {
                val webActivity = target as CDWebViewActivity
                val webView = webActivity.webView
                if (webView != null) {
                    val url = payload as String?
                    JSHookAop.loadUrl(webView, url)
                    webView.loadUrl(url)
                }
            }

            // Kind 7 reports collected signals. A non-empty map is sent as its JSON text, for
            // example {a=1} becomes {"a":1}. An empty map with no stored error reports an empty
            // string as success, and an empty map with an error reports failure.
            7 -> {
                val dispatchHandler = target as DispatchHandler
                val map = dispatchHandler.owner as HashMap<*, *>
                val size = map.size
                val signalCallback = payload as SignalCallback
                if (size > 0) {
                    signalCallback.onSignalsCollected(org.json.JSONObject(map).toString())
                } else {
                    val error = dispatchHandler.payload as String?
                    if (error == null) {
                        signalCallback.onSignalsCollected("")
                    } else {
                        signalCallback.onSignalsCollectionFailed(error)
                    }
                }
            }

            // Kind 8 resolves the service version. An unavailable component or any parse or client
            // exception yields IgniteResult(false, ""), and the exception is reported and logged.
            8 -> {
                val igniteComponent = target as IgniteComponent
                var igniteResult: IgniteResult
                if (igniteComponent.isAvailable()) {
                    try {
                        igniteResult = AppUtils.parseIgniteVersion(
                            org.json.JSONObject(
                                igniteComponent.client.version()
                            )
                        )
                    } catch (e: Exception) {
                        com.digitalturbine.ignite.authenticator.events.a_2.a(
                            com.digitalturbine.ignite.authenticator.events.d_2.ONE_DT_GENERAL_ERROR,
                            e
                        )
                        IgniteLog.logError(
                            "%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                            "IgniteAuthenticationComponent", e.toString()
                        )
                        igniteResult = IgniteResult(false, "")
                    }
                } else {
                    igniteResult = IgniteResult(false, "")
                }
                // The result is stored before the payload task is posted to the main handler, so
                // that task reads the new value.
                igniteComponent.result = igniteResult
                EventBus.mainHandler.post(payload as DispatchTask)
            }

            // Kinds 9, 10 and 11 share one pattern: sync the player state, then, if an event
            // handler exists, send it a message with what 111, 110 or 107 respectively, carrying
            // the payload as obj.
            9 -> {
                val player = target as PlayerHost
                PlayerHost.syncState(player)
                if (PlayerHost.eventHandler(player) != null) {
                    val surfaceTexture = payload as SurfaceTexture?
                    PlayerHost.eventHandler(player).obtainMessage(111, surfaceTexture)
                        .sendToTarget()
                }
            }

            10 -> {
                val player = target as PlayerHost
                PlayerHost.syncState(player)
                if (PlayerHost.eventHandler(player) != null) {
                    val surfaceHolder = payload as SurfaceHolder?
                    PlayerHost.eventHandler(player).obtainMessage(110, surfaceHolder)
                        .sendToTarget()
                }
            }

            11 -> {
                val player = target as PlayerHost
                PlayerHost.syncState(player)
                if (PlayerHost.eventHandler(player) != null) {
                    val playEvent = payload as lnr?
                    PlayerHost.eventHandler(player).obtainMessage(107, playEvent)
                        .sendToTarget()
                }
            }

            // Kind 12 finishes a login attempt for a weakly held guide activity. A non-null
            // account marks the activity logged in, and a null account takes the failure path.
            12 -> {
                val activityHolder = target as ActivityHolder
                val guideActivity = activityHolder.activityRef.get() as GuideActivity?
                if (guideActivity != null) {
                    val accountRespVO = payload as AccountRespVO?
                    if (accountRespVO != null) {
                        guideActivity.isLoggedIn = true
                        val pendingCallback = guideActivity.pendingCallback
                        if (pendingCallback != null) {
                            // The pending listener is unregistered from UserManager and the field
                            // is cleared, so it is removed only once.
                            UserManager.removeListener(pendingCallback)
                            guideActivity.pendingCallback = null
                        }
                        val activityRef = WeakReference<Any>(guideActivity)
                        com.facebook.appevents.i.loadLanguage(
                            WeakCallbackAdapter(0, activityRef),
                            false
                        )
                        // The timeout task is stored on the activity. It is posted with a 3000 ms
                        // delay only when a dismiss scheduler exists; otherwise it is stored but
                        // never posted.
                        val timeoutTask = CountDownRunnable(1, activityRef)
                        guideActivity.timeoutTask = timeoutTask
                        val dismissScheduler = guideActivity.getDismissScheduler()
                        if (dismissScheduler != null) {
                            dismissScheduler.postDelayed(
                                3000L,
                                timeoutTask
                            )
                        }
                    } else {
                        guideActivity.handleLoginFailure()
                    }
                }
            }

            13 -> {
                (payload as Function0<*>).invoke()
                (target as DslViewHolder).itemView.removeCallbacks(this)
            }

            // Kind 14 appends a block to a daily file named like Log/log_yyyy-MM-dd.txt under the
            // external cache dir. Each block is framed by start and end separator lines, with one
            // line per array element.
            14 -> {
                val lines = target as Array<String>
                val date = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
                val file = File(
                    (payload as Context).externalCacheDir.toString() + "/Log/log_" + date
                            + ".txt"
                )
                if (!file.exists()) {
                    try {
                        val parentFile = file.parentFile
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs()
                        }
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                try {
                    // Append mode keeps every block written on the same day in one file; use
                    // closes the stream even if a write throws.
                    FileOutputStream(file, true)
                        .use {
                            it.write(
                                "\n\n\nstart==================================================================\n".toByteArray()
                            )
                            for (line in lines) {
                                it.write(line.toByteArray())
                                it.write("\n".toByteArray())
                            }
                            it.write("\nend=================================================================\n\n\n".toByteArray())
                            it.flush()
                        }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // Kind 15 runs after kind 16 posts it. Its target is the kind-16 instance, whose
            // target holds the weak inflater reference. If the inflater was collected, the request
            // is neither completed nor returned to the pool.
            15 -> {
                val asyncInflater =
                    ((target as DispatchRunnable).target as WeakReference<*>).get() as AsyncInflater?
                if (asyncInflater != null) {
                    val inflateRequest = payload as InflateRequest?
                    try {
                        // A view left null by a failed kind-16 inflate is inflated again here
                        // before the callback receives the view and resId.
                        if (inflateRequest!!.view == null) {
                            inflateRequest.view =
                                asyncInflater.inflater.inflate(
                                    inflateRequest.parent,
                                    inflateRequest.resId
                                )
                        }
                        inflateRequest.callback?.onInflated(
                            inflateRequest.view,
                            inflateRequest.resId
                        )
                    } catch (e: Exception) {
                        AsyncInflater.handleError(e, inflateRequest)
                    }
                    // The request is reset with onRelease and returned to the inflater's pool
                    // after the callback, so nothing may hold on to it afterwards.
                    if (inflateRequest != null) {
                        inflateRequest.onRelease()
                        asyncInflater.pool.release(inflateRequest)
                    }
                }
            }

            // Kind 16 inflates on the current thread, sends failures to handleError, and notifies
            // onInflateFinished only when a view was produced.
            16 -> {
                val inflateRequest = payload as InflateRequest?
                try {
                    inflateRequest!!.view =
                        inflateRequest.inflater.inflate(inflateRequest.parent, inflateRequest.resId)
                } catch (t: Throwable) {
                    AsyncInflater.handleError(t, inflateRequest)
                }
                try {
                    val view = inflateRequest!!.view
                    if (view != null) {
                        inflateRequest.callback.onInflateFinished(view)
                    }
                } catch (e: Exception) {
                    Logger.reportError(Log.WARN, "AsyncLayoutInflater", e)
                }
                val asyncInflater =
                    (target as WeakReference<*>).get() as AsyncInflater?
                if (asyncInflater != null) {
                    // The follow-up kind-15 instance gets this as its target and is posted through
                    // EventBus for the inflater's activity; it is skipped when the inflater is
                    // gone.
                    EventBus.post(
                        asyncInflater.activityRef.get() as Activity?,
                        DispatchRunnable(15, this, inflateRequest)
                    )
                }
            }

            // Kind 17 forwards the billing setup result to the listener's manager.
            17 -> {
                (target as DispatchingStateListener).manager.notifySetupFinished(
                    payload as BillingResult
                )
            }

            // Kind 18 runs only on API 28 and above. In a process whose name differs from the
            // package name, it gives WebView its own data directory suffix and clears the lock for
            // "_" plus that suffix.
            18 -> {
                val application = payload as ApplicationInit?
                val processName = target as String?
                if (Build.VERSION.SDK_INT >= 28) {
                    try {
                        if (!TextUtils.equals(application!!.packageName, processName)) {
                            // A null or empty process name never equals a non-empty package name,
                            // so the suffix falls back to the package name. For a process named
                            // pkg:web, the suffix is pkg:web and the lock name is _pkg:web.
                            val suffix = if (TextUtils.isEmpty(processName)) {
                                application.packageName
                            } else {
                                processName
                            }
                            // WebView throws IllegalStateException if the suffix is set after
                            // WebView is already in use in the process; the catch below logs this
                            // as a warning.
                            WebView.setDataDirectorySuffix(suffix)
                            DeviceConfig.clearWebViewLock(application, "_$suffix")
                        }
                    } catch (e: Exception) {
                        Logger.log(Log.WARN, e)
                    }
                }
            }

            // Kind 19 pushes every list item onto the owner's stack, so the last list element ends
            // on top, and then hands that top element on. A null list does nothing.
            19 -> {
                val list = payload as List<Any?>?
                if (list != null) {
                    val webViewHolder = target as WebViewHolder
                    ((webViewHolder.owner as AdvertiseStack).stack as Stack<Any?>).addAll(list)
                    val stack = (webViewHolder.owner as AdvertiseStack).stack
                    if (!stack.empty()) {
                        androidx.recyclerview.widget.a_2.A(stack.peek())
                    }
                }
            }

            // Kind 20 copies a flag from the image view onto the target before setting it as the
            // video item, copies the view's scale type to the holder when one exists, and calls
            // d() only when h is set.
            20 -> {
                val imageView = payload as SVGAImageView
                val flag = imageView.g
                val videoItem = target as q_2
                videoItem.a = flag
                imageView.setVideoItem(videoItem)
                val scaleHolder = SVGAImageView.a(imageView)
                if (scaleHolder != null) {
                    scaleHolder.c = imageView.scaleType
                }
                if (imageView.h) {
                    imageView.d()
                }
            }

            // Kind 21 writes the payload bytes to a cache file derived from the target,
            // overwriting any earlier content. On any failure, including null bytes, the file is
            // deleted so no partial file remains.
            21 -> {
                val cacheFile = com.opensource.svgaplayer.a_2.c((target as k_2).c)
                try {
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile()
                    }
                    FileOutputStream(cacheFile).use { it.write(payload as ByteArray?) }
                } catch (e: Exception) {
                    cacheFile.delete()
                }
            }

            // Kind 22 shows the holder's dialog on the payload activity.
            22 -> {
                (target as DialogHolder).dialog.show(payload as Activity?)
            }

            // Kind 23 raises the thread priority to -19, near the most urgent Android value of
            // -20, runs the task, and then arrives at the barrier using the helper's current
            // timeout.
            23 -> {
                System.currentTimeMillis()
                Process.setThreadPriority(-19)
                (payload as Runnable).run()
                System.currentTimeMillis()
                val timeout = BarrierHelper.timeout
                BarrierHelper.arrive(target as CyclicBarrier, timeout)
            }

            // Kind 24 reports a prebuilt pooled object under the payload tag and then releases it
            // to the pool, so the poster must not touch it after posting.
            24 -> {
                val tag = payload as String
                val jsonObject = target as JSONObject
                Logger.reportAppInfo(tag, jsonObject)
                PoolRegistry.getPool(JSONObject::class.java).release(jsonObject)
            }

            25 -> {
                ((target as MultiPurposeListener).secondary as InstallCallback).onInstall(
                    payload as InstallInfo
                )
            }

            // Kind 26 cancels the animator and does nothing when the payload is null.
            26 -> {
                val animator: Animator? = payload as ValueAnimator?
                animator?.cancel()
            }

            27 -> {
                val dispatcher = payload as h0_2?
                (target as kotlinx.coroutines.l_2).B(dispatcher, Unit)
            }

            else -> {
                // Runs queued tasks in a loop. A task's Throwable goes to the handler with an
                // empty context instead of ending the loop.
                var i = 0
                while (true) {
                    try {
                        (payload as Runnable).run()
                    } catch (t: Throwable) {
                        A_2.a(EmptyCoroutineContext, t)
                    }
                    val taskQueue = target as kotlinx.coroutines.internal.g_2
                    // Reusing payload lets this one instance carry the next task; when the queue
                    // returns null, the loop returns.
                    payload = taskQueue.q() ?: return
                    // After 16 tasks the worker is handed back to the dispatcher when it needs a dispatch
                    if (++i < 16) {
                        continue
                    } else if (!kotlinx.coroutines.internal.f.j(taskQueue.c, taskQueue)) {
                        continue
                    }
                    // payload already holds the next, not yet run task when this instance is
                    // passed on, and the return ends this pass so that task is not also run here.
                    kotlinx.coroutines.internal.f.i(taskQueue.c, taskQueue, this)
                    return
                }
            }
        }
    }
}
