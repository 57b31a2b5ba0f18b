@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

/*
 * Runs one of a fixed set of background jobs, picked by the integer id given at construction, so a
 * single Runnable type can be scheduled for many purposes. Most ids just forward to a static call.
 * A few do more work inline: reloading rules from fetched settings, flushing or re-arming event
 * state, querying settings per application id, restoring a saved session from shared preferences,
 * notifying registered callbacks, clearing the clipboard, and reporting the push-permission status
 * to the server. The guarded branches first ask ErrorLogger.isCrashing for the owning class, and
 * route any Throwable to ErrorLogger.handleThrowable instead of letting it escape run().
 */
package dispatch

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.preference.PreferenceManager
import app.fensatix.ErrorLogger
import app.event.Config
import com.facebook.appevents.aam.MetadataRule
import app.link.LinkType
import com.tormelin.extend.ErrorReporter
import storage.kv.KeyValueStore
import app.view.cache.EventBus
import analytics.Logger
import com.applovin.impl.n7
import com.appsflyer.internal.AFj1rSDK
import com.cd.anr.checker.AnrChecker
import com.cd.anr.checker.util.SpUtils
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.admob.AdmobHelper
import com.facebook.appevents.AppEventCollection
import com.tormelin.extend.HttpUtils
import com.facebook.t_2
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.c_2
import com.facebook.appevents.h
import com.facebook.appevents.i
import com.facebook.appevents.internal.l_2
import com.facebook.internal.D_2
import com.facebook.internal.I_2
import com.facebook.internal.J_2
import com.facebook.internal.b
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.inmobi.media.Jh
import com.inmobi.media.tk
import com.inmobi.media.w3
import com.inmobi.media.x5_2
import com.inmobi.media.zk
import com.inmobi.sdk.InMobiSdk
import com.fenlevel.AppLogInfoActivity
import com.fenlevel.common.CommonUtils as AppCommon
import com.fenlevel.home.DeepLinkHandler
import com.fenlevel.home.MainActivity
import com.fenlevel.network.data.BoolDataResp
import com.kwai.network.sign.h6
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import app.auth.ApiRequestBuilder

class RunnableTask(@JvmField val taskId: Int) : Runnable {

    /**
     * Ignores all three arguments and always builds task id 12, whose branch in run() does
     * nothing.
     */
    constructor(message: ErrorReporter?, delayMillis: Long, priority: Int)
            : this(12)

    override fun run() {
        val taskId = taskId
        when (taskId) {
            0 -> {
                Jh.c()
                return
            }
            1 -> {
                tk.b()
                return
            }
            2 -> {
                w3.a()
                return
            }
            3 -> {
                x5_2.F()
                return
            }
            4 -> {
                x5_2.J()
                return
            }
            5 -> {
                x5_2.L()
                return
            }
            6 -> {
                x5_2.N()
                return
            }
            7 -> {
                x5_2.H()
                return
            }
            8 -> {
                x5_2.D()
                return
            }
            9 -> {
                zk.d()
                return
            }
            10 -> {
                InMobiSdk.b()
                return
            }
            11 -> {
                h6.k()
                return
            }
            12 -> {
                // Task id used by the secondary constructor; nothing to run
            }
            13 -> {
                // Reload the rules from the fetched app settings
                if (!ErrorLogger.isCrashing(Config::class.java)) {
                    try {
                        val context = t_2.a()
                        val identifiers = b.a(context)
                        // Rules are only reloaded when no identifiers are returned or when their e
                        // flag is false.
                        if (identifiers == null || !identifiers.e) {
                            val config = Config.instance
                            if (!ErrorLogger.isCrashing(config)) {
                                try {
                                    val settings = D_2.h(t_2.b(), false)
                                    if (settings != null) {
                                        val rulesFromServer = settings.k
                                        if (rulesFromServer != null) {
                                            try {
                                                // The old rules are cleared before parsing so that
                                                // they are not merged with the new set; if the JSON
                                                // is malformed, the store is left empty rather than
                                                // keeping the previous rules.
                                                MetadataRule.updateRules(rulesFromServer)
                                            } catch (e: JSONException) {
                                                // Malformed rules are ignored
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                    ErrorLogger.handleThrowable(config, e)
                                }
                            }
                            // Config is enabled whenever this branch is entered, even if the
                            // settings were null or the fetch threw, because the inner catch
                            // absorbs those failures.
                            Config.enabled = true
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.handleThrowable(Config::class.java, e)
                    }
                }
                return
            }
            14 -> {
                AnrChecker.runCheck()
                return
            }
            15 -> {
                AnrChecker.runRecheck()
                return
            }
            16 -> {
                n7.c()
                return
            }
            17 -> {
                // The served AppsFlyer SDK keeps this step internal, so nothing is called.
                return
            }
            18 -> {
                SpUtils.flush()
                return
            }
            19 -> {
                c_2.a()
                return
            }
            20 -> {
                if (!ErrorLogger.isCrashing(h::class.java)) {
                    try {
                        // h.c is reset before the flush check, so it is cleared even when no flush
                        // follows.
                        h.c = null
                        // A timer-driven flush happens for every flush behaviour except
                        // EXPLICIT_ONLY, which leaves flushing to explicit calls.
                        if (AdmobHelper.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
                        {
                            h.d(FlushReason.TIMER)
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.handleThrowable(h::class.java, e)
                    }
                }
                return
            }
            21 -> {
                if (!ErrorLogger.isCrashing(h::class.java)) {
                    try {
                        // The current h.a is passed to i.z before it is replaced, so the
                        // replacement never reaches that call.
                        i.z(h.a)
                        h.a = AppEventCollection()
                    } catch (e: Throwable) {
                        ErrorLogger.handleThrowable(h::class.java, e)
                    }
                }
                return
            }
            22 -> {
                // Query the settings of every application id in the collection
                val applicationIds = hashSetOf<String>()
                var keys: Set<AccessTokenAppIdPair>? = null

                if (!ErrorLogger.isCrashing(h::class.java)) {
                    try {
                        // If this read fails, or is skipped because h is crashing, keys stays null
                        // when the loop below runs.
                        keys = h.a.keySet()
                    } catch (e: Throwable) {
                        ErrorLogger.handleThrowable(h::class.java, e)
                    }
                }
                for (pair in keys.orEmpty()) {
                    applicationIds.add(pair.applicationId)
                }

                applicationIds.forEach {
                    D_2.h(it, true)
                }
            }
            23 -> {

                // The session is restored at most once: nothing is read while a value is already
                // held in c_2.f.
                if (com.facebook.appevents.internal.c_2.f == null) {
                    val context2: Context = t_2.a()
                    val defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context2)
                    val long2 = defaultSharedPreferences2.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0)
                    val long4 = defaultSharedPreferences2.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0)
                    val string = defaultSharedPreferences2.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    var sessionInfo: l_2? = null

                    // A session is rebuilt only when both stored times are nonzero and an id
                    // string exists. Otherwise null is stored, which leaves the field unset, so a
                    // later run will try again.
                    if ((long2 != 0L) && (long4 != 0L) && (string != null)) {
                        var sessionInfo1 = l_2(
                            long2,
                            long4)
                        sessionInfo1.a = defaultSharedPreferences2.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        val preferences = PreferenceManager.getDefaultSharedPreferences(t_2.a())
                        var linkType: LinkType? = null

                        // Source information is attached only when a calling package was saved;
                        // without one, the link type stays null.
                        if (preferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val callingPackage = preferences.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null)
                            val openedByApplink = preferences.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false)
                            linkType = LinkType(callingPackage, openedByApplink)
                        }

                        sessionInfo1.f = linkType
                        // The restore time is recorded as now, not taken from storage.
                        sessionInfo1.d = System.currentTimeMillis()
                        // The stored id string is parsed back into a UUID.
                        sessionInfo1.e = UUID.fromString(string)
                        sessionInfo = sessionInfo1
                    }

                    com.facebook.appevents.internal.c_2.f = sessionInfo
                }


            }
            24 -> {
                // Notify every callback, then reset the flag
                val flag: AtomicBoolean = J_2.d
                // The loop is skipped entirely while J_2 is marked as crashing, and in that case
                // the flag keeps its current value.
                if (!ErrorLogger.isCrashing(J_2::class.java)) {
                    try {
                        try {
                            for (callback in J_2.b) {
                                (callback as I_2).a(true)
                            }
                        } finally {
                            // The finally block clears the flag even if a callback throws. The
                            // exception then reaches the outer catch and is reported against J_2.
                            flag.set(false)
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.handleThrowable(J_2::class.java, e)
                    }
                }
            }
            // Kinds 25 and 26 stand for the alarm receiver's upload callback and the Crashlytics
            // worker's await marker, which do nothing.
            25 -> {
            }
            26 -> {
            }
            27 -> {
                AppLogInfoActivity.activityRef?.get()?.updateContent()
            }
            28 -> {
                // Clear the clipboard
                try {
                    val sdk: AdSdkType = DeepLinkHandler.defaultSdk
                    val clipboard =
                        EventBus.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    // Writing a plain-text clip with a null label and empty text replaces whatever
                    // was on the primary clipboard.
                    val clipData: ClipData = ClipData.newPlainText(null, "")
                    clipboard.setPrimaryClip(clipData)
                } catch (th: Exception) {
                    // Any exception from the system service or the cast is logged at level 5
                    // instead of crashing the task.
                    Logger.log(5, th)
                }
            }
            else -> {
                val mainActivity = MainActivity.instance
                // Notify server of push setting status
                val pushOpen = AppCommon.isNotificationEnabled()
                // The permission state is saved locally before the request is built, so the stored
                // value is updated even if the request later fails.
                KeyValueStore.getStore("setting").putBoolean("push_permission_status", pushOpen)
                HttpUtils.createPendingQueue().apply {
                    val urlBuilder = ApiRequestBuilder().apply {
                        path = "account/app/account/appNotify"
                        // The request body carries the current permission boolean under the
                        // "appNotify" key. The same builder is also used as the response
                        // processor.
                        addParam(pushOpen, "appNotify")
                    }
                    newRequest().apply {
                        responseClass = BoolDataResp::class.java
                        paramBuilder = urlBuilder
                        headerParamBuilder = urlBuilder
                        isPost = true
                    }.execute()
                }
            }
        }
    }

    private fun prepare() {
    }
}
