/*
 * Runs one startup or background job chosen by taskId, and each branch returns when done. Ids
 * outside 0 to 20 fall to the last branch, which loads server configs and starts the ANR checker.
 * Most branches share one guard: ErrorLogger.isCrashed skips a class that has failed before, and
 * recordCrash marks it, so a job that throws once stays off in later runs. Branch 0 makes two
 * blocking requests and copies the answers into the setting store. Branches 11 and 12 gather
 * purchase lists for BillingManager.logPurchases.
 */
package com.fenlevel.home

import android.app.ActivityManager
import com.facebook.internal.instrument.anrreport.ANRDetector as ProcessErrorChecker
import billing.BillingManager
import billing.PurchaseHistoryUtils
import billing.PurchaseTracker
import app.fensatix.ErrorLogger
import events.FeatureTracker
import model.ModelStore
import storage.kv.KeyValueStore
import com.cd.anr.checker.AnrChecker
import com.tormelin.common.ToastUtils
import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.HttpUtils
import com.tormelin.frame.kotlin.TaskLauncher
import com.tormelin.shennong.config.SnServerConfig
import com.facebook.t_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.x_2
import com.facebook.internal.z_2
import com.google.android.gms.measurement.internal.a_2
import com.fenlevel.common.CommonUtils
import com.fenlevel.config.ClientConfigHolder
import com.fenlevel.network.data.AppClientConfigResp
import com.fenlevel.network.data.AppConfigResp
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.welfare.WithdrawNotifyHelper
import com.kwai.network.sign.fo
import com.kwai.network.sign.h8
import com.tencent.matrix.trace.core.MessageOp
import com.vungle.ads.AnalyticsClient
import org.json.JSONObject

class StartupTaskRunnable(val taskId: Int) : Runnable {
    override fun run() {
        val tracker = PurchaseTracker
        when (taskId) {
            0 -> {
                val activity = MainActivity.instance
                val paramBuilder = a_2.h("account/app/nacos/client/config", "path")
                paramBuilder.path = "account/app/nacos/client/config"
                val dispatcher = HttpClientHolder.logger
                val queue = HttpUtils.createPendingQueue()
                val handle = queue.createHandle()
                handle.dataClass = AppClientConfigResp::class.java
                handle.paramBuilder = paramBuilder
                handle.headerParamBuilder = paramBuilder
                // With sync set, postJson returns the parsed response directly; a null or
                // unsuccessful reply leaves every stored value unchanged.
                handle.sync = true
                val clientResp = handle.postJson() as AppClientConfigResp?
                if (clientResp != null && clientResp.isSuccess()) {
                    val clientData = clientResp.data
                    ClientConfigHolder.clientConfig = clientData
                    // A negative notify frequency is not stored, so the previously saved gap keeps
                    // applying.
                    if (clientData != null && clientData.notifyFreq >= 0) {
                        KeyValueStore.getStore("setting")
                            .putInt("push_permission_gap_day_data_key", clientData.notifyFreq)
                    }
                }
                // The second request is sent whatever the first returned, with the body
                // {"configType":1}.
                val configParam = a_2.h("account/app/config/getConfig", "path")
                configParam.path = "account/app/config/getConfig"
                val configBody = JSONObject().apply { put("configType", 1) }
                val queue2 = HttpUtils.createPendingQueue()
                val handle2 = queue2.createHandle()
                handle2.dataClass = AppConfigResp::class.java
                handle2.paramBuilder = configParam
                handle2.headerParamBuilder = configParam
                handle2.json = configBody.toString()
                handle2.sync = true
                val configResp = handle2.postJson() as AppConfigResp?
                if (configResp != null && configResp.isSuccess()) {
                    val configData = configResp.data
                    if (configData != null) {
                        val store = KeyValueStore.getStore("setting")
                        store.putString("key_redeem_url", configData.redemption_h5_entrance_url)
                        // Null server values fall back to 0 for defaultLaunchPage and to 1 for
                        // windowPlay and autoFollowEpisNum; the redeem URL is written as received.
                        store.putInt("defaultLaunchPage", configData.defaultLaunchPage ?: 0)
                        store.putInt("windowPlay", configData.windowPlay ?: 1)
                        store.putInt("autoFollowEpisNum", configData.autoFollowEpisNum ?: 1)
                        val pushConfig = configData.appPushConfig
                        // The five local push limits are copied only when a push config is
                        // present; otherwise the earlier values remain.
                        if (pushConfig != null) {
                            store.putInt("localPushDayLimit", pushConfig.maxCountOneDay)
                            store.putInt("localPushCacheCount", pushConfig.cacheNum)
                            store.putInt("localPushIntervalCount", pushConfig.intervalCount)
                            store.putInt("localPushBlockStartTimeSec", pushConfig.blockStartTimeSec)
                            store.putInt("localPushBlockEndTimeSec", pushConfig.blockEndTimeSec)
                        }
                    }
                }
                return
            }
            1 -> {
                val activity = MainActivity.instance
                TaskLauncher.launch(null, StartupCallback(1))
                return
            }
            2 -> {
                val playerView = VideoPlayerActivity.sharedPlayerView.get() as VideoPlayerView?
                if (playerView != null) {
                    // Detaches the player from the shared view only while that view is still
                    // referenced.
                    playerView.setPlayer(null)
                }
                return
            }
            3 -> {
                ToastUtils.showShortToast(2131886200)
                return
            }
            4 -> {
                // Branches 4 and 19 do the same thing.
                CommonUtils.openNotificationSettings()
                return
            }
            5 -> {
                val helper = WithdrawNotifyHelper
                return
            }
            6 -> {
                fo.c()
                return
            }
            7 -> {
                h8.b()
                return
            }
            8 -> {
                MessageOp.runStackFetcher()
                return
            }
            9 -> {
                MessageOp.runDetectIdleHandler()
                return
            }
            10 -> {
                AnalyticsClient.b()
                return
            }
            11 -> {
                val appContext = t_2.a()
                val inappResult = PurchaseHistoryUtils.getPurchasesInapp(appContext, BillingManager.inAppBillingObj)
                var purchases: ArrayList<String>? = inappResult
                // When the in-app list is empty, the purchase history is tried instead, and its
                // result replaces purchases even when it is null.
                if (inappResult.isEmpty()) {
                    val billingObj = BillingManager.inAppBillingObj
                    var historyList: ArrayList<String>? = null
                    if (!ErrorLogger.isCrashed(PurchaseHistoryUtils::class.java)) {
                        try {
                            val emptyList = ArrayList<String>()
                            // History is read only when there is a billing object and the
                            // IInAppBillingService class loads by reflection with a
                            // getPurchaseHistory method; otherwise an empty list is used.
                            historyList = if (billingObj != null) {
                                val stubClass = PurchaseHistoryUtils.loadClass(appContext, "com.android.vending.billing.IInAppBillingService")
                                if (stubClass != null && PurchaseHistoryUtils.getMethod(stubClass, "getPurchaseHistory") != null) {
                                    PurchaseHistoryUtils.filterPurchases(PurchaseHistoryUtils.getPurchaseHistory(appContext, billingObj))
                                } else {
                                    emptyList
                                }
                            } else {
                                emptyList
                            }
                        } catch (e: Throwable) {
                            // After a throw, or when the class was already marked crashed,
                            // historyList stays null and logPurchases receives null.
                            ErrorLogger.recordCrash(PurchaseHistoryUtils::class.java, e)
                        }
                    }
                    purchases = historyList
                }
                // false marks these as in-app purchases, unlike the subscription call in branch
                // 12.
                BillingManager.logPurchases(appContext, purchases, false)
                return
            }
            12 -> {
                val appContext2 = t_2.a()
                // In-app purchases are logged first, with no history fallback, and subscriptions
                // follow with the flag set to true.
                BillingManager.logPurchases(
                    appContext2,
                    PurchaseHistoryUtils.getPurchasesInapp(appContext2, BillingManager.inAppBillingObj),
                    false
                )
                val billingObj = BillingManager.inAppBillingObj
                var subsResult: ArrayList<String>? = null
                if (!ErrorLogger.isCrashed(PurchaseHistoryUtils::class.java)) {
                    try {
                        subsResult = PurchaseHistoryUtils.filterPurchases(
                            PurchaseHistoryUtils.getPurchases(appContext2, "subs", billingObj)
                        )
                    } catch (e: Throwable) {
                        // A failure here leaves subsResult null, which is still passed to
                        // logPurchases.
                        ErrorLogger.recordCrash(PurchaseHistoryUtils::class.java, e)
                    }
                }
                BillingManager.logPurchases(appContext2, subsResult, true)
                return
            }
            13 -> {
                // Branches 13 and 14 do the same thing: start PurchaseTracker under its own crash
                // guard.
                if (!ErrorLogger.isCrashed(PurchaseTracker::class.java)) {
                    try {
                        tracker.startTracking()
                    } catch (e: Throwable) {
                        ErrorLogger.recordCrash(PurchaseTracker::class.java, e)
                    }
                }
                return
            }
            14 -> {
                if (!ErrorLogger.isCrashed(PurchaseTracker::class.java)) {
                    try {
                        tracker.startTracking()
                    } catch (e: Throwable) {
                        ErrorLogger.recordCrash(PurchaseTracker::class.java, e)
                    }
                }
                return
            }
            15 -> {
                if (!ErrorLogger.isCrashed(ModelStore::class.java)) {
                    try {
                        // Cached models and their fetch time live in a private preference file; a
                        // missing or empty entry becomes an empty JSONObject.
                        val storePrefs = t_2.a().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                        val settingsRaw = storePrefs.getString("models", null)
                        var settingsJson: JSONObject = if (settingsRaw == null || settingsRaw.isEmpty()) JSONObject() else JSONObject(settingsRaw)
                        val lastFetchTime = storePrefs.getLong("model_request_timestamp", 0L)
                        val fetchBackground = x_2.b(FeatureManager.Feature.ModelRequest)
                        // needsFetch is cleared only when every reuse condition holds.
                        // x_2.b(FeatureManager.Feature.ModelRequest) must be true, the cache
                        // non-empty, ModelStore free of a crash record, the timestamp nonzero and
                        // the age under the limit.
                        var needsFetch = true
                        // Cached models are reused for three days
                        if (fetchBackground && settingsJson.length() != 0 && !ErrorLogger.isCrashed(ModelStore) && lastFetchTime != 0L) {
                            try {
                                // Example: a cache written two days ago is reused, while one
                                // written four days ago is fetched again.
                                if (System.currentTimeMillis() - lastFetchTime < 259200000L) {
                                    needsFetch = false
                                }
                            } catch (e: Throwable) {
                                ErrorLogger.recordCrash(ModelStore, e)
                            }
                        }
                        if (needsFetch) {
                            val freshSettings = ModelStore.fetchModels()
                            // A null fetch ends the job without adding models or enabling
                            // features, and the old cache and timestamp are kept.
                            if (freshSettings == null) return
                            settingsJson = freshSettings
                            val rawStr = settingsJson.toString()
                            val timestamp = System.currentTimeMillis()
                            // The new JSON and the current time are saved together, so the next
                            // run measures age from this fetch.
                            storePrefs.edit().putString("models", rawStr).putLong("model_request_timestamp", timestamp).apply()
                        }
                        // Models are added before features are enabled, whether they came from the
                        // cache or the fetch.
                        ModelStore.addModels(settingsJson)
                        ModelStore.enableFeatures()
                    } catch (t: Exception) {
                        // ignore
                    } catch (t: Throwable) {
                        // The first catch drops Exceptions without a record; only Errors reach
                        // this one and mark ModelStore as crashed.
                        ErrorLogger.recordCrash(ModelStore::class.java, t)
                    }
                }
                return
            }
            16 -> {
                if (!ErrorLogger.isCrashed(ModelStore::class.java)) {
                    try {
                        // Guarded by the ModelStore crash record, not by one for FeatureTracker.
                        FeatureTracker.enable()
                    } catch (e: Throwable) {
                        ErrorLogger.recordCrash(ModelStore::class.java, e)
                    }
                }
                return
            }
            17 -> {
                if (!ErrorLogger.isCrashed(ModelStore::class.java)) {
                    try {
                        // Both guards must pass. A failure in the assignments is recorded against
                        // the inner class, so only that guard trips and ModelStore stays usable.
                        if (!ErrorLogger.isCrashed(com.facebook.appevents.integrity.b::class.java)) {
                            try {
                                com.facebook.appevents.integrity.b.b = true
                                com.facebook.appevents.integrity.b.c = z_2.b("FBSDKFeatureIntegritySample", t_2.b(), false)
                            } catch (e: Throwable) {
                                ErrorLogger.recordCrash(com.facebook.appevents.integrity.b::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.recordCrash(ModelStore::class.java, e)
                    }
                }
                return
            }
            18 -> {
                if (!ErrorLogger.isCrashed(FeatureTracker::class.java)) {
                    try {
                        val initialized = FeatureTracker.enabled
                        // initialize runs only while enabled reads false. The flag is set first,
                        // so a throwing initialize is not retried through the flag, and its crash
                        // record also stops later attempts.
                        if (!initialized.get()) {
                            initialized.set(true)
                            FeatureTracker.initialize()
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.recordCrash(FeatureTracker::class.java, e)
                    }
                }
                return
            }
            19 -> {
                CommonUtils.openNotificationSettings()
                return
            }
            20 -> {
                if (!ErrorLogger.isCrashed(ProcessErrorChecker::class.java)) {
                    try {
                        // The "activity" service name yields the ActivityManager. Exceptions are
                        // ignored without a record, while Errors mark ProcessErrorChecker as
                        // crashed.
                        ProcessErrorChecker.checkProcessError(t_2.a().getSystemService("activity") as ActivityManager)
                    } catch (ignored: Exception) {
                        // ignore
                    } catch (e: Throwable) {
                        ErrorLogger.recordCrash(ProcessErrorChecker::class.java, e)
                    }
                }
                return
            }
            else -> {
                // Server configs are loaded before the checker runs, and applicationBegin is
                // called before start.
                SnServerConfig.loadConfigs()
                val checker = AnrChecker
                checker.applicationBegin()
                checker.start()
                return
            }
        }
    }
}
