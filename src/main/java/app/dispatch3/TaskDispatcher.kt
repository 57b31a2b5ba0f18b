// FeatureExtractor and PredictionHistoryManager are internal to the Facebook SDK (public on the JVM).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch3

import analytics.Logger
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import app.codec.PoolRegistry
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.d2_2
import com.applovin.impl.e2_2
import com.applovin.impl.f1_2
import com.applovin.impl.i
import com.applovin.impl.j
import com.applovin.impl.k0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n2_2
import com.applovin.impl.r1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.c_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2
import com.applovin.sdk.AppLovinAd
import com.appsflyer.internal.AFc1bSDK
import com.appsflyer.internal.AFj1rSDK
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.Q_2
import com.facebook.t_2
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.ump.FormError
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.fenlevel.welfare.WelfareTaskHolder
import com.kwai.network.sign.e0_2
import com.kwai.network.sign.f7
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import org.json.JSONObject
import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import prediction.PredictionHandler
import app.fensatix.ErrorLogger
import app.reflect.ReflectMethod
import java.io.File
import java.util.Locale

/**
 * Runs one deferred call, chosen by [kind], with up to four captured arguments.
 */
class TaskDispatcher : Runnable {
    /**
     * Selects which branch of run() executes: 0 through 25 have their own branches, and any other
     * value, negative ones included, falls through to the DefaultScheduler branch at the end.
     */
    @JvmField
    val kind: Int

    /**
     * The four argument slots have no fixed meaning; each branch of run() casts them to the types
     * it needs. A slot holding the wrong type is caught only when run() executes, where the cast
     * throws ClassCastException, or NullPointerException for a null cast to a non-null type.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        // This constructor stores the slots in parameter order. The overloads further down take
        // the same slots in other orders, with kind last.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The casts to List<Scheduler> and Map<String, Any> cannot be checked at run time because of
     * generic erasure, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch only casts and forwards. The order of arguments in a call often differs from
        // the slot order, so a new caller must match the slots to the branch it targets, not to
        // the callee's parameter order.
        when (kind) {
            0 -> {
                InMobiSdk.a(first as Context?, second as SdkInitializationListener?, third as String?, fourth as JSONObject?)
            }
            // The window index comes from the dispatcher in first, and the listener in second
            // receives the discard event with the period id and load data.
            1 -> {
                (second as MediaSourceEventListener).onUpstreamDiscarded(
                    (first as MediaSourceEventListener.EventDispatcher).windowIndex,
                    third as MediaSource.MediaPeriodId,
                    fourth as MediaLoadData
                )
            }
            // Every scheduler in the list cancels by workSpecId before Schedulers.schedule runs.
            // The same list in first serves both loops, so the schedulers that cancel are the ones
            // that reschedule.
            2 -> {
                // The schedulers drop the work's old generation, then schedule again.
                for (scheduler in first as List<Scheduler>) scheduler.cancel((second as WorkGenerationalId).workSpecId)
                Schedulers.schedule(
                    third as Configuration,
                    fourth as WorkDatabase,
                    first as List<Scheduler>
                )
            }
            3 -> {
                // The call takes third before second.
                e2_2.b(first as e2_2?, third as String?, second as d2_2?, fourth as JSONObject?)
            }
            4 -> {
                f1_2.c(first as f1_2?, second as com.applovin.impl.adview.a_2?, third as Activity?, fourth as Uri?)
            }
            5 -> {
                f1_2.d(first as f1_2?, second as AppLovinNativeAdImpl?, third as Activity?, fourth as Uri?)
            }
            6 -> {
                j.a(first as j?, second as j.b?, third as String?, fourth as String?)
            }
            7 -> {
                // The call order is second, third, first, fourth, so the Context sits in first and
                // the Activity in third.
                MaxFullscreenAdImpl.p(second as MaxFullscreenAdImpl?, third as Activity?, first as Context?, fourth as i?)
            }
            8 -> {
                // The strings are swapped: third is passed before second.
                MaxFullscreenAdImpl.d(first as MaxFullscreenAdImpl?, third as String?, second as String?, fourth as Activity?)
            }
            9 -> {
                // The ViewGroup in second is passed last.
                n2_2.c(first as n2_2?, third as Activity?, fourth as AppLovinFullscreenAdViewObserver?, second as ViewGroup?)
            }
            10 -> {
                // The call order is third, fourth, first, second, so the FormError in second goes
                // last.
                com.applovin.impl.privacy.cmp.a_2.d(
                    third as k0_2?,
                    fourth as com.applovin.impl.privacy.cmp.a_2.a_3?,
                    first as com.applovin.impl.privacy.cmp.a_2?,
                    second as FormError?
                )
            }
            11 -> {
                r1_2.e(first as r1_2?, third as String?, second as String?, fourth as Throwable?)
            }
            12 -> {
                // Both maps are cast unchecked, so a map with other key or value types passes this
                // cast unnoticed.
                EventServiceImpl.b(
                    first as EventServiceImpl?,
                    third as String?,
                    second as Map<String, Any>?,
                    fourth as Map<String, Any>?
                )
            }
            13 -> {
                c_2.b(first as c_2?, second as File?, third as c_2.c_3?, fourth as c_2.a_2?)
            }
            14 -> {
                // The String in third leads the call, followed by first, second and fourth.
                ImageViewUtils.d(third as String?, first as k_2?, second as ImageView?, fourth as Uri?)
            }
            15 -> {
                t2.C(
                    first as AppLovinAdViewEventListener?,
                    second as AppLovinAd?,
                    third as AppLovinAdView?,
                    fourth as AppLovinAdViewDisplayErrorCode?
                )
            }
            16 -> {
                // The served AppsFlyer SDK keeps this step internal; the task that it was handed runs.
                (third as Runnable?)?.run()
            }
            17 -> {
                // The adapter sits in second and the Context in first, which is the slot layout
                // the Context-taking constructors produce.
                MintegralMediationAdapter.a(
                    second as MintegralMediationAdapter?,
                    third as Map<String, Any>?,
                    first as Context?,
                    fourth as InitializationCompleteCallback?
                )
            }
            // third must be a non-null String; the non-null cast throws on null instead of passing
            // it on.
            18 -> {
                // The metadata's public session switch writes the user, keys and rollouts of the
                // session (on crashlytics' disk worker); the keys and rollouts are its own.
                (first as UserMetadata).setNewSession(third as String)
            }
            19 -> {
                // A JSON object is borrowed from the shared pool here and handed back after the
                // event is reported.
                val event = PoolRegistry.getPool(com.alibaba.fastjson.JSONObject::class.java)
                    .acquire() as com.alibaba.fastjson.JSONObject
                val item = first as WelfareTaskHolder
                // Falls back to an empty task id when there is no watch task or its taskId is
                // null.
                val taskId = item.watchTask?.taskId ?: ""
                event.put("task_id", taskId)
                event.put("mould_id", third as String?)
                event.put("task_period", second as String?)
                val holder = item
                val onlineTask = holder.onlineTask
                val watchTask = holder.watchTask
                // An online task, when present, takes precedence. Its progress is a string parsed
                // to Int: "7" gives 7, while "abc" or null (read as "0") gives 0. Without an
                // online task, the watch task's numeric currentProgress is used, or 0 when that is
                // missing.
                val currentProgress = if (onlineTask == null) {
                    watchTask?.currentProgress ?: 0
                } else {
                    (onlineTask.currentProgress ?: "0").toIntOrNull() ?: 0
                }
                event.put("task_current_progress", currentProgress)
                // holder.onlineTask is read a second time here, and this value drives both the
                // max-progress and reward-type choices.
                val latestOnlineTask = holder.onlineTask
                // This follows the same rule as current progress, for example an online
                // maxProgress of "10" gives 10.
                val maxProgress = if (latestOnlineTask == null) {
                    watchTask?.maxProgress ?: 0
                } else {
                    (latestOnlineTask.maxProgress ?: "0").toIntOrNull() ?: 0
                }
                event.put("task_max_progress", maxProgress)
                // The online task's rewardType is used first, then the watch task's styleType,
                // then 0. Online and watch tasks therefore feed this key from different fields.
                val rewardType = if (latestOnlineTask == null) {
                    watchTask?.styleType ?: 0
                } else {
                    latestOnlineTask.rewardType ?: 0
                }
                event.put("task_reward_type", rewardType)
                event.put("task_type", fourth as String?)
                // All keys are put before the event is reported under the name
                // "completeTaskClick".
                Logger.reportEvent2("completeTaskClick", event)
                // The object goes back to the same pool it came from in this branch.
                PoolRegistry.getPool(com.alibaba.fastjson.JSONObject::class.java).release(event)
            }
            20 -> {
                // This branch and the next call two different overloads of f7.a. This one takes
                // the f7 instance first.
                f7.a(first as f7?, second as e0_2.c_2?, third as String?, fourth as e0_2.b?)
            }
            21 -> {
                // This overload takes the String in third first and a ByteArray from second.
                f7.a(third as String?, first as e0_2.c_2?, second as ByteArray?, fourth as e0_2.b?)
            }
            22 -> {
                // The instance sits in second and the Context in first, the reverse of the call
                // order.
                VungleInitializer.a(second as VungleInitializer?, first as Context?, third as String?, fourth as Lazy<*>?)
            }
            23 -> {
                `BaseAdLoader$assetDownloadListener$1`.a(
                    first as File?,
                    second as `BaseAdLoader$assetDownloadListener$1`?,
                    third as DownloadRequest?,
                    fourth as BaseAdLoader?
                )
            }
            24 -> {
                // Unlike the previous branch, the call here leads with the DownloadRequest in
                // first and passes the listener in third.
                `BaseAdLoader$assetDownloadListener$1`.c(
                    first as DownloadRequest?,
                    second as BaseAdLoader?,
                    third as `BaseAdLoader$assetDownloadListener$1`?,
                    fourth as AssetDownloadListener.DownloadError?
                )
            }
            25 -> {
                // The prediction step runs only while ErrorLogger has no crash recorded for
                // PredictionHandler. The outer catch records one, so after any Throwable reaches
                // it, every later kind-25 task skips this branch entirely.
                if (!ErrorLogger.isCrashed(PredictionHandler::class.java)) {
                    // Failed slot casts happen outside the inner try, so they reach the outer
                    // catch and record a crash. Exceptions inside the inner try are swallowed
                    // without recording, and only Errors from there reach the outer catch.
                    try {
                        val viewData = fourth as JSONObject
                        val buttonText = third as String
                        val handler = first as PredictionHandler
                        val pathId = second as String
                        try {
                            // The app name is lowercased with the default locale before both
                            // feature extractors use it.
                            val appName = (Q_2.n(t_2.a()) as String).lowercase(Locale.getDefault())
                            val denseFeatures = FeatureExtractor.getDenseFeatures(viewData, appName)
                            val textFeature = FeatureExtractor.getTextFeature(buttonText, handler.screenName, appName)
                            // Null dense features end the step with nothing predicted or recorded.
                            if (denseFeatures != null) {
                                val predictions = ModelManager.predict(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Exactly one feature row is passed in, so only the first
                                    // prediction is read.
                                    val predictedEvent = predictions[0]
                                    // Every predicted label is added to the history under pathId,
                                    // including "other". Only the other labels go on to
                                    // processPredictedResult, which is called by reflection with
                                    // the label, the button text and the dense features.
                                    PredictionHistoryManager.addPrediction(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        ReflectMethod.callPrivate(ViewOnClickListener.Companion::class.java, "processPredictedResult", ViewOnClickListener.Companion, predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    } catch (throwable: Throwable) {
                        ErrorLogger.recordCrash(PredictionHandler::class.java, throwable)
                    }
                }
            }
            else -> {
                (first as DefaultScheduler).schedule(
                    second as TransportContext?,
                    fourth as EventInternal?,
                    third as TransportScheduleCallback?
                )
            }
        }
    }

    /**
     * This overload is chosen when a Context is the second argument; it is stored in first, and
     * the leading argument goes to second.
     */
    constructor(second: Any?, first: Context?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    /**
     * This overload is chosen when a Context is the third argument; it is stored in first, while
     * the first two arguments go to second and third.
     */
    constructor(second: Any?, third: Any?, first: Context?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
        this.fourth = fourth
    }

    /**
     * A String as the second argument is stored in third, and the third argument is stored in
     * second.
     */
    constructor(first: Any?, third: String?, second: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    /**
     * A leading String is stored in third, and the next two arguments go to first and second.
     */
    constructor(third: String?, first: Any?, second: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
        this.fourth = fourth
    }

    /**
     * Fixes kind at 25 and fills the slots exactly as branch 25 reads them: handler in first, path
     * id in second, button text in third, view data in fourth.
     */
    constructor(viewData: JSONObject?, buttonText: String?, handler: PredictionHandler?, pathId: String?) {
        kind = 25
        fourth = viewData
        third = buttonText
        first = handler
        second = pathId
    }

}
