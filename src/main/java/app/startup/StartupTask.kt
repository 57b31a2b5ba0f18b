/*
 * Runs one startup or maintenance step chosen by the integer action, so the same Runnable class
 * can carry many different jobs. Most branches are single calls: resetting a ResourceUtils flag,
 * refreshing the user token, adding pay link methods, creating the image loader or the ad group,
 * or clearing caches. Action 2 posts a badge-clear request and zeroes the app badge. Action 5
 * takes over the calling thread's message loop, swallowing known error signatures or exiting the
 * process on some others. Action 6 initializes MMKV only once, actions 10 and 14 throw on purpose,
 * and any unlisted code saves the app id and channel to SnServerConfig.
 */
package app.startup

import android.os.Build
import android.os.Looper
import android.util.Log
import app.util.CommonUtils
import advertise.AdManager
import analytics.Logger
import com.tormelin.component.memguard.CDMemGuard
import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.HttpUtils
import com.tormelin.shennong.config.SnServerConfig
import com.ralmetix.util.IPayCallBack
import com.google.android.gms.measurement.internal.a_2
import com.fenlevel.AppConfig
import com.fenlevel.ApplicationInit
import com.fenlevel.MemoryCache
import com.fenlevel.network.data.BaseData
import com.fenlevel.user.UserManager
import com.fenlevel.zone.ndaction.NdActionExecutor
import com.tencent.mmkv.MMKV
import image.getDrawablePullover
import storage.kv.KeyValueStore

/**
 * The action is fixed at construction, so each call to run repeats the same step.
 */
class StartupTask(
    val action: Int
) : Runnable {

    override fun run() {
        when(action) {
            0 -> {
                ResourceUtils.flag = false
            }

            1 -> {
                UserManager.refreshUserToken()
            }

            2 -> {
                //主要是清除设备的角标通知
                val urlBuilder = a_2.h("account/app/badge/clear", "path")
                // The one builder object is set as the URL, body parameter and header parameter
                // builder of the request.
                urlBuilder.path = "account/app/badge/clear"
                HttpClientHolder.client
                val request = HttpClientHolder.getInstance().newRequest()
                request.responseClass = BaseData::class.java
                request.urlBuilder = urlBuilder
                request.forcePull = true
                request.paramBuilder = urlBuilder
                request.headerParamBuilder = urlBuilder
                request.postJson<Any>()

                // The local badge count is zeroed after postJson returns, whatever the request's
                // outcome.
                CommonUtils.setAppBadgeCount(0, ApplicationInit.appContext)
            }

            3 -> {
                IPayCallBack.getInstance().addAllPayLinkMethod()
            }

            4 -> {
                try {
                    val entries = MemoryCache.entries
                    // Locking on the entries object itself keeps the clear from interleaving with
                    // other code that synchronizes on it. Any Throwable is swallowed, so a failure
                    // here also skips the image cache clear.
                    synchronized(entries) {
                        entries.clear()
                    }
                    getDrawablePullover().clearMemoryCache()
                } catch (t: Throwable) {
                }
            }

            5 -> {
                // 主线程消息循环：忽略已知的系统异常，其余异常继续抛出
                while (true) {
                    try {
                        Looper.loop()
                    } catch (e: Throwable) {
                        // Matching runs on the full stack trace text, so a marker found in any
                        // frame, message or cause counts.
                        val ex = Log.getStackTraceString(e)
                        // If any one of these substrings appears, the error is swallowed and the
                        // loop restarts.
                        var shouldIgnore = ex.contains("Toast") ||
                                ex.contains("Magnifier.show") ||
                                ex.contains("org.chromium.android_webview") ||
                                ex.contains("The specified message queue synchronization  barrier token has not been posted or has already been removed") ||
                                ex.contains("SelectionHandleView") ||
                                ex.contains("ViewRootImpl.handleDragEvent") ||
                                ex.contains("FloatingToolbar.show") ||
                                ex.contains("Context.startForegroundService() did") ||
                                ex.contains("BaseInputConnection") ||
                                ex.contains("getTextBeforeCursor") ||
                                ex.contains("startDragAndDrop") ||
                                ex.contains("dispatchDragEvent") ||
                                ex.contains("TextClassificationAsyncTask") ||
                                ex.contains("int com.android.server.wm.TaskDisplayArea.getDisplayId()") ||
                                ex.contains("android.database.CursorWindowAllocationException") ||
                                ex.contains("BlinkHandler.finishBlink") ||
                                ex.contains("TextClassificationHelper") ||
                                ex.contains("AppMeasurementService") ||
                                ex.contains("SuggestionsPopupWindow") ||
                                ex.contains("startAddPhraseActivity") ||
                                ex.contains("AsyncInputStage") ||
                                ex.contains("HandleView.updatePosition") ||
                                ex.contains("SFEffectsAPI") ||
                                ex.contains("showContextMenu") ||
                                ex.contains("onDialogDismissed") ||
                                ex.contains("com.oppo.intent.action.TRANSLATE") ||
                                ex.contains("SignInHubActivity") ||
                                ex.contains("ProxyBillingActivity") ||
                                ex.contains("AccessibilityInteractionController") ||
                                ex.contains("AlertDialogLayout") ||
                                ex.contains("BadTokenException") ||
                                ex.contains("Bad notification posted") ||
                                ex.contains("can't deliver broadcast") ||
                                ex.contains("android.view.View.performClickInternal(") ||
                                ex.contains("android.view.InputEventReceiver.dispatchInputEvent(") ||
                                ex.contains("Attempt to invoke virtual method 'void android.content.BroadcastReceiver\$PendingResult.finish()")
                        var forceExit = false

                        if (!shouldIgnore) {
                            // The `&& SDK_INT >= 35` applies only to the parenthesized group of
                            // four markers, while the first two conditions match on any API level.
                            // For example, a Resources$NotFoundException is rethrown on API 34 but
                            // makes the process exit on API 35.
                            if (ex.contains("Activity top position already set to onTop=false") ||
                                (ex.contains("java.util.ConcurrentModificationException") && ex.contains("com.applovin.impl")) ||
                                (ex.contains("android.content.res.Resources\$NotFoundException") ||
                                        ex.contains("android.hardware.input.InputSettings.isStylusPointerIconEnabled") ||
                                        ex.contains("android.app.ActivityThread.performLaunchActivity") ||
                                        ex.contains("java.lang.UnsupportedOperationException")) && Build.VERSION.SDK_INT >= 35
                            ) {
                                shouldIgnore = true
                                // These cases are not silently resumed; they end the process with
                                // status 0.
                                forceExit = true
                            }
                        }

                        if (shouldIgnore) {
                            if (forceExit) {
                                try {
                                    Runtime.getRuntime().exit(0)
                                } catch (e2: Throwable) {
                                    try {
                                        // A second exit attempt is made if the first one throws.
                                        // If both fail, the loop just runs Looper.loop again.
                                        Runtime.getRuntime().exit(0)
                                    } catch (e3: Throwable) {
                                    }
                                }
                            }
                        } else {
                            // Rethrowing leaves the endless loop and propagates the original error
                            // out of run.
                            throw e
                        }
                    }
                }
            }
            6 -> {
                //MMKV初始化
                val instance: ApplicationInit? = ApplicationInit.instance
                // Without an ApplicationInit instance, this branch only reads
                // KeyValueStore.appContext and initializes nothing.
                if (instance == null) {
                    KeyValueStore.appContext
                } else if (!KeyValueStore.initialized) {
                    KeyValueStore.appContext = instance
                    try {
                        MMKV.initialize(instance)
                        // The flag is set only after initialize succeeds, so a failure leaves it
                        // false and a later action 6 tries again.
                        KeyValueStore.initialized = true
                    } catch (_: Throwable) {
                    }
                }
            }

            7 -> {
                getDrawablePullover()
            }

            8 -> {
                //init CDMemGuard
                CDMemGuard.init()
            }

            9 -> {
            }
            10 -> {
                // 模拟抛出异常的测试代码
                throw RuntimeException("这是模拟崩溃。")
            }
            11 -> {
                NdActionExecutor.lastAction = null
            }
            12 -> {
                try {
                    // Only Exception is caught: it is logged under the ADVERTISE_LOG tag and
                    // reported with code 5, while an Error still propagates.
                    AdManager.getOrCreateGroup()
                } catch (e: Exception) {
                    android.util.Log.e("ADVERTISE_LOG", e.message, e)

                    Logger.reportCrash(5, e)
                }
            }
            13 -> {
            }
            14 -> {
                // Throws on purpose with no message.
                throw NullPointerException()
            }
            else -> {
                // Reached for every action code not listed above, including negative values.
                SnServerConfig.savaAppId(AppConfig.appId.value.toString())
                SnServerConfig.savaChannel(ApplicationInit.getAppName())
            }
        }
    }

    // no implement
    private fun doNothing() {}

    // no implement
    private fun skip() {}
}
