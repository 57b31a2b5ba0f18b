/*
 * Tracks when the app goes to the background and returns, and drives what happens at each switch.
 * onStop calls onBackground, which records the time and suspends EventBus. It then withdraws the
 * queued backgroundTask, prepares the next open-screen ad load, and either shows a local push
 * message or requests a remote config. onStart calls onForeground, which uses the saved
 * activityRef and backgroundTime to refresh the home screen, re-post backgroundTask and decide
 * whether to show an open-screen ad under wait-time, daily-limit and interval rules. The two paths
 * share inBackground, backgroundTime, activityRef and the helper's loading and pendingPair fields,
 * so onBackground must run before onForeground for the ad logic to take effect.
 */
package com.fenlevel

import android.app.Activity
import android.util.Log
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog.ParamBuilder as LinkBuilder
import advertise.AdManager
import advertise.AdUnit
import advertise.AdvertiseManager
import callback.IndexedCallback
import com.tormelin.advertise.AdvertiseAttachActivity
import com.tormelin.extend.HttpClientHolder
import com.ralmetix.app.PayActivity
import com.fenlevel.advertise.AdCandidate
import com.fenlevel.advertise.AdvertiseBootstrap
import com.fenlevel.advertise.AdvertiseHelper
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.cashcoin.CoinCashFragment
import com.fenlevel.common.CommonUtils
import com.fenlevel.common.guide.GuideActivity
import com.fenlevel.dialog.CoroutineHelper
import com.fenlevel.home.HomeFragments
import com.fenlevel.home.HomeRouter
import com.fenlevel.home.MainActivity
import com.fenlevel.network.data.FakeRealTimeConfigResp
import com.fenlevel.permission.PermissionNotificationDialog
import com.fenlevel.push.PushMessage
import com.fenlevel.push.PushSender
import com.fenlevel.user.UserManager
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.welfare.WelfareFragment
import com.fenlevel.welfare.WelfareFragmentViewHolder
import com.fenlevel.welfare.WelfareLiveData
import com.fenlevel.zone.ndaction.AdStrategy
import com.fenlevel.zone.ndaction.ToBrowserAction
import com.fenlevel.zone.ndaction.ToSigninNdAction
import app.view.cache.ActivityStack
import app.view.cache.EventBus
import idle.WorkHandler
import app.callback.DispatchHandler as LoadCallback
import analytics.Logger
import app.startup.ResourceUtils
import app.startup.StringFormat
import app.ui.cash.DrawCashCallback as ResponseCallback
import app.ads3.AdShareUtils
import storage.kv.KeyValueStore
import app.task.dispatch.DispatchTask
import app.date.DateUtils
import util.AppEnv
import app.codec.PoolRegistry
import com.fenlevel.video.PlayerHost
import java.lang.ref.WeakReference
import java.util.Calendar

/*** 前台和后台的观察者*/
class MyProcessLifeObserver : DefaultLifecycleObserver {

    /**
     * Read by both transitions; onForeground sets it to null after reading it, so a later
     * foreground without a new assignment skips the refresh and ad path, and onBackground returns
     * early while it is null.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Set true by onBackground and cleared at the end of every onForeground, so only the first
     * foreground after a background runs the ad logic.
     */
    var inBackground: Boolean = false
    /**
     * Wall-clock millis of the last background switch, or -1 when none is recorded; onForeground
     * resets it to -1 after reading it so each background period is measured once.
     */
    var backgroundTime: Long = -1L
    /**
     * The helper receives this observer and keeps the pending ad pair, the pending unit and the
     * loading flag used by both transitions.
     */
    val openScreenAdHelper: OpenScreenAdHelper = OpenScreenAdHelper(this)
    /**
     * Posted as an idle task by onForeground after more than 2 s in the background, and removed
     * from the idle handlers again by onBackground.
     */
    val backgroundTask: DelayedTask = DelayedTask(0)
    /**
     * Posted 1000 ms after onResume and cancelled in onPause.
     */
    var foregroundTask: DelayedTask = DelayedTask(1)

    /**
     * Runs on every start, but the refresh and ad decisions happen only when inBackground is set
     * and activityRef still resolves to an activity other than the payment, guide or ad-attach
     * screens.
     */
    fun onForeground() {
        AdvertiseBootstrap.prepareForeground()
        val activity: Activity? = MainActivity.current
        val helper: OpenScreenAdHelper = this.openScreenAdHelper
        // The state becomes 0 when no MainActivity is current and 1 otherwise.
        PermissionNotificationDialog.state = if (activity == null) 0 else 1
        EventBus.suspended = false
        if (this.inBackground) {
            val ref = activityRef
            if (ref != null) {
                val activity2 = ref.get()
                // The reference is cleared before the activity checks, so an excluded or collected
                // activity still uses up the saved reference.
                this.activityRef = null
                if (activity2 != null && !((activity2 is PayActivity) || (activity2 is GuideActivity) || (activity2 is AdvertiseAttachActivity))) {
                    WelfareLiveData.instance.refresh()
                    val bGTime = this.backgroundTime
                    // The saved time is consumed here, so the elapsed-time checks below see it
                    // once.
                    this.backgroundTime = -1L
                    if (bGTime != -1L && activity2 is com.tormelin.frame.activity.BaseActivity) {
                        val activity3 = activity2
                        // Example: background at 10,000 ms and start at 12,500 ms gives 2,500 ms,
                        // which refreshes home (over 1000) and posts backgroundTask (over 2000);
                        // 1,500 ms only refreshes home.
                        val timeInMillis = Calendar.getInstance().timeInMillis - bGTime
                        if (timeInMillis > 1000) {
                            HomeRouter.refreshHome(activity2, true)
                        }
                        if (timeInMillis > 2000 && activity2 is BaseActivity) {
                            EventBus.postIdle(backgroundTask)
                        }
                        // 下面：前台弹广告
                        helper.loading = false
                        // Any pending ad is cancelled first, so the decisions below start from the
                        // pendingPair that is already stored.
                        helper.cancelPendingAd(true)
                        val currentUser = UserManager.currentUser
                        // VIP users only get showPendingAd; none of the wait, limit or interval
                        // checks and no counter update apply.
                        if (currentUser?.vipInfo?.isVip == true) {
                            helper.showPendingAd()
                        } else {
                            val adList = helper.pendingPair
                            if (adList != null) {
                                val adCandidate = adList.first as AdCandidate
                                val adUnit = adList.second as AdUnit?
                                // 广告未就绪时走正常展示，否则取消并改用兜底广告
                                val useErrorAd: Boolean
                                // A null adUnit takes the else branch too, so it is handled like a
                                // ready unit and leads to the fallback ad.
                                if (adUnit != null && !adUnit.isReady()) {
                                    useErrorAd = false
                                } else {
                                    helper.showPendingAd()
                                    useErrorAd = true
                                }
                                val adConfigRspVO = adCandidate.config
                                val openScreenAds = adConfigRspVO?.openScreenAds
                                if (openScreenAds != null) {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val backendWaitTime = openScreenAds.backendWaitTime
                                    // Another splash or open-screen load already in progress
                                    // blocks the ad before any time checks run.
                                    var showAds = !AdManager.splashLoading && !AdvertiseManager.openScreenLoading
                                    // backendWaitTime is in seconds; with 30 and 20,000 ms since
                                    // the background switch, 20,000 < 30,000, so no ad is shown.
                                    if (showAds && currentTimeMillis - bGTime < backendWaitTime * 1000L) {
                                        if (AppEnv.isDebug()) {
                                            OpenScreenAdHelper.logDebug("no need to show splash advertise because backendWaitTime:$backendWaitTime")
                                        }
                                        showAds = false
                                    }
                                    // The pop record holds dateKey, timeMillis and count; they are
                                    // written back below and persisted under LAST_SPLASH_POP_TIME.
                                    val preSharedUtils = helper.getPopRecord()
                                    val today = DateUtils.INSTANCE.dateFormat.format(currentTimeMillis)
                                    val sameDay: Boolean
                                    if (showAds) {
                                        // The daily limit applies only when the stored date string
                                        // equals today's formatted date, so a new day starts with
                                        // no limit.
                                        sameDay = today == preSharedUtils.dateKey
                                        if (sameDay) {
                                            // 今日未超过 dayShowLimit
                                            val dayShowLimit = openScreenAds.dayShowLimit
                                            // A limit of 0 or less disables the cap; with limit 3
                                            // and a stored count of 3 the ad is suppressed.
                                            if (dayShowLimit > 0 && preSharedUtils.count >= dayShowLimit) {
                                                if (AppEnv.isDebug()) {
                                                    OpenScreenAdHelper.logDebug("no need to show splash advertise because dayShowLimit:${preSharedUtils.count}")
                                                }
                                                showAds = false
                                            }
                                        }
                                        val showInterval = openScreenAds.showInterval
                                        // 超过 设置时间间隔
                                        if (showAds) {
                                            val lastShownMillis = preSharedUtils.timeMillis
                                            // 距离上次广告时间间隔已经超过 设置的时间
                                            if (lastShownMillis > 0L && currentTimeMillis - lastShownMillis < showInterval * 1000L) {
                                                if (AppEnv.isDebug()) {
                                                    OpenScreenAdHelper.logDebug("no need to show splash advertise because showInterval:$showInterval")
                                                }
                                                showAds = false
                                            }
                                        }
                                    } else {
                                        // On this path showAds is false, so the counters are not
                                        // updated and this value is not read.
                                        sameDay = true
                                    }
                                    // 广告展示
                                    if (showAds) {
                                        // The fallback branch builds an ad from openScreenErrorAds
                                        // and posts it to the activity; it does not advance the
                                        // counters or set loading.
                                        if (useErrorAd) {
                                            val adModel = OpenScreenAdHelper.buildAdData(adCandidate.config.openScreenErrorAds)
                                            if (adModel != null) {
                                                EventBus.post(
                                                    activity3,
                                                    DispatchTask(helper, activity3, adModel, false, 10)
                                                )
                                            }
                                        } else {
                                            // The strategy wraps the candidate's ad list and
                                            // carries the strategyId from the open-screen config.
                                            val ady = AdStrategy(adCandidate.adList as List<app.ads.StrategyItem>)
                                            ady.strategyId = openScreenAds.strategyId
                                            val weakReference = WeakReference(activity3)
                                            val obj = weakReference.get()
                                            // A video player host has its player paused first, so
                                            // playback does not continue under the splash ad.
                                            if (obj is PlayerHost) {
                                                val vh = (obj as VideoPlayerActivity).playbackController
                                                vh?.pausePlayerIfVisible()
                                            }
                                            // Any earlier preload scope is cancelled every time,
                                            // but a new one is launched only for a
                                            // FragmentActivity.
                                            AdvertiseHelper.preloadScope?.cancel(null)
                                            if (obj is FragmentActivity) {
                                                AdvertiseHelper.preloadScope = CoroutineHelper.launch(IndexedCallback(6))
                                            }
                                            AdShareUtils.trackAdInvocation(
                                                activity3,
                                                adUnit,
                                                ady
                                            )
                                            val adCloseHandler = SplashCloseCallback(helper, weakReference)
                                            // A throw from showAd is logged and swallowed.
                                            // The pending ad is still cleared and the daily
                                            // counters still advance.
                                            try {
                                                OpenScreenAdHelper.showAd(
                                                    activity3,
                                                    ady,
                                                    adUnit,
                                                    adCloseHandler
                                                )
                                            } catch (throwable: Throwable) {
                                                Logger.log(5, throwable)
                                            }
                                            helper.pendingPair = null
                                            AdvertisePrepareHelper.loadConfig(0, null)
                                            // Example: a stored count of 2 on the same day becomes
                                            // 3; on a new day the count restarts at 1.
                                            val count = if (sameDay) preSharedUtils.count + 1 else 1
                                            preSharedUtils.dateKey = today
                                            preSharedUtils.timeMillis = currentTimeMillis
                                            preSharedUtils.count = count
                                            // The record is stored as one string of date, millis
                                            // and count joined by underscores, for example
                                            // today_1700000000000_3.
                                            KeyValueStore.getStore("setting")
                                                .putString("LAST_SPLASH_POP_TIME", "${today}_${currentTimeMillis}_$count")
                                            // While loading is true, onBackground does not start
                                            // another splash load.
                                            helper.loading = true
                                        }
                                    } else {
                                        // When any rule blocks the ad, the already pending ad is
                                        // handled by showPendingAd instead.
                                        helper.showPendingAd()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // These resets run on every path, including VIP, excluded activities and no recorded
        // background.
        this.inBackground = false
        ToBrowserAction.justJumpOutOfAPP = false
        AdManager.splashLoading = false
    }

    /**
     * Runs on every stop. The flags and time are set before the activityRef check, so onForeground
     * can measure elapsed time even when the rest is skipped.
     */
    fun onBackground() {
        // The foreground listener is cancelled before EventBus is suspended.
        EventBus.cancel(AdvertiseBootstrap.foregroundListener)
        this.inBackground = true
        backgroundTime = System.currentTimeMillis()
        EventBus.suspended = true
        // Without a saved activity reference, nothing below runs: no idle cleanup, no ad
        // preparation and no push.
        val ref = activityRef ?: return
        val activity: Activity? = ref.get()
        if (activity != null &&
            !(activity is PayActivity || activity is GuideActivity || activity is AdvertiseAttachActivity)
        ) {
            val backgroundTask = this.backgroundTask
            val handlerHolder = EventBus.idleHandlerHolder
            var pushMessage: PushMessage? = null
            // backgroundTask, if onForeground queued it, is found among the idle handlers under
            // their lock, taken out of the looper queue and released to the WorkHandler pool; null
            // entries found during the scan are dropped.
            if (handlerHolder != null && handlerHolder.handler() != null) {
                val idleHandler: WorkHandler? = synchronized(handlerHolder.handlers) {
                    val idleHandleIterator = handlerHolder.handlers.iterator()
                    var found: WorkHandler? = null
                    while (idleHandleIterator.hasNext()) {
                        val idleHandler3 = idleHandleIterator.next()
                        if (idleHandler3 == null) {
                            idleHandleIterator.remove()
                        } else if (idleHandler3.runnable === backgroundTask) {
                            idleHandleIterator.remove()
                            found = idleHandler3
                        }
                    }
                    found
                }
                if (idleHandler != null) {
                    handlerHolder.handler()?.looper?.queue?.removeIdleHandler(idleHandler)
                    PoolRegistry.getPool(WorkHandler::class.java).release(idleHandler)
                }
            }

            try {
                // Any throw while walking the activity stack is ignored, so the ad and push steps
                // below still run.
                val activityStack = ActivityStack.getInstance()
                for (index in 0 until activityStack.size) {
                    activityStack.getActivity(index)
                }
            } catch (throwable: Throwable) {
            }
            HomeFragments.pendingBuild = false
            val helper: OpenScreenAdHelper = this.openScreenAdHelper
            // Pending ads are cancelled before the splash load is considered, matching the start
            // of the foreground path.
            helper.cancelPendingAd(true)
            if (OpenScreenAdHelper.isDebug) {
                Log.e("OpenScreenAdHelper", "currentSplashShowing:" + helper.loading)
            }
            // The labelled block lets return@loadSplash leave only the ad preparation, so the push
            // step below still runs.
            run loadSplash@{
                // No new load starts while the helper is showing or loading a splash, another
                // splash or open-screen load is active, or ads are blocked.
                if (!helper.loading && !AdManager.splashLoading && !AdvertiseManager.openScreenLoading && !AppEnv.isAdBlocked()) {
                    val currentUser = UserManager.currentUser
                    if (currentUser?.vipInfo?.isVip == true) {
                        helper.showPendingAd()
                    } else {
                        val adList = helper.pendingPair
                        if (adList != null) {
                            val adUnit = adList.second as AdUnit?
                            // 当前广告仍在加载，不再重新请求
                            if (adUnit != null && !adUnit.isReady()) {
                                return@loadSplash
                            }
                            helper.showPendingAd()
                        }
                        // The pending unit is handed to the load callback and cleared from the
                        // helper, so it is passed on once; the helper is referenced only weakly by
                        // the callback.
                        val pendingUnit = helper.pendingAd
                        helper.pendingAd = null
                        val holder = WeakReference(helper)
                        AdvertisePrepareHelper.loadConfig(5, LoadCallback(20, holder, pendingUnit))
                    }
                }
            }

            // 进入后台 显示push
            if (ResourceUtils.getBooleanRes(2131034124) && CommonUtils.canShowPush()) {
                // On MainActivity the push text depends on the visible home fragment; other
                // fragments leave pushMessage null.
                if (activity is MainActivity) {
                    val fragment = HomeFragments.currentFragment(activity)
                    if (fragment is WelfareFragment) {
                        val holder = fragment.contentHolder as WelfareFragmentViewHolder?
                        if (holder != null) {
                            val signInData = holder.signInQuery
                            // When online earning is active, the reward is totalReward, or an
                            // empty string if none is given; otherwise it is bonusStr.
                            val bonus: Pair<Boolean, String?>? = if (signInData == null) {
                                null
                            } else {
                                val onlineEarning = signInData.onlineEarn?.onlineEarnStatus == true
                                val totalReward: String? = if (onlineEarning) {
                                    signInData.onlineEarn?.totalReward ?: ""
                                } else {
                                    signInData.bonusStr
                                }
                                Pair(onlineEarning, totalReward)
                            }
                            if (bonus != null) {
                                val reward = bonus.second
                                // A null or empty reward leaves pushMessage null, so the remote
                                // config request below is sent instead.
                                if (reward != null && reward.length != 0) {
                                    val content = if (bonus.first) {
                                        StringFormat.format(ResourceUtils.getString(2131886688), null, reward)
                                    } else {
                                        StringFormat.format(ResourceUtils.getString(2131886687), null, reward)
                                    }
                                    val headline = ToSigninNdAction.create("")
                                    val buttonText = ResourceUtils.getString(2131886690)
                                    pushMessage = PushMessage("", content, "", headline, 1, 2131689553, buttonText)
                                }
                            }
                        }
                    } else if (fragment is CoinCashFragment) {
                        // The coin-cash tab uses the same format and button as the online-earning
                        // text, with an empty reward argument.
                        val content = StringFormat.format(ResourceUtils.getString(2131886688), null, "")
                        val headline = ToSigninNdAction.create("")
                        val buttonText = ResourceUtils.getString(2131886690)
                        pushMessage = PushMessage("", content, "", headline, 1, 2131689553, buttonText)
                    }
                } else if (activity is VideoPlayerActivity) {
                    // This return ends onBackground, so neither a push nor the config request is
                    // sent for this page.
                    if (activity.pageState.suppressPush) {
                        return
                    }
                    val pageData = activity.playbackController?.currentHolder?.data as VideoPageData?
                    if (pageData != null) {
                        val series = pageData.series
                        if (series != null) {
                            val coverUrl = series.coverUrl ?: ""
                            val linkBuilder = LinkBuilder(3)
                            linkBuilder.seriesId = series.seriesId.toString()
                            linkBuilder.setActivityLink(series.activityLink)
                            val link = linkBuilder.build()
                            val title = pageData.title ?: ""
                            val episodeFormat = ResourceUtils.getString(2131887046)
                            val episode = pageData.episode
                            // episIndex is zero-based: an index of 4 gives "5", and a missing
                            // episode gives "1".
                            val episodeText = StringFormat.format(
                                episodeFormat,
                                null,
                                ((episode?.episIndex ?: 0) + 1).toString()
                            )
                            val buttonText = ResourceUtils.getString(2131886689)
                            pushMessage = PushMessage(coverUrl, title, episodeText, link, 2, 0, buttonText)
                        }
                    }
                }
                // With no local push built, a FakeRealTimeConfigResp request is sent, and its
                // callback holds the activity only weakly.
                if (pushMessage != null) {
                    PushSender.show(activity, pushMessage)
                } else {
                    val urlBuilder = com.google.android.gms.measurement.internal.a_2.h(
                        "account/app/config/androidFakeRealTimeConfig",
                        "path"
                    )
                    // The path is set explicitly on the builder before it is attached to the
                    // request.
                    urlBuilder.path = "account/app/config/androidFakeRealTimeConfig"
                    val holder = WeakReference(activity)
                    val request = HttpClientHolder.getInstance().newRequest()
                    request.responseClass = FakeRealTimeConfigResp::class.java
                    request.urlBuilder = urlBuilder
                    request.callback = ResponseCallback(1, holder)
                    request.execute()
                }
            }
        }
    }

    /**
     * No work at creation; the observer acts only on start, resume, pause and stop.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    /**
     * onForeground runs on every start, including the first; the inBackground guard keeps the ad
     * logic from running before any stop.
     */
    override fun onStart(owner: LifecycleOwner) {
        // 当应用从后台返回前台 弹广告 onStart 方法会被调用
        onForeground()
    }

    /**
     * If the app pauses within 1000 ms of resuming, foregroundTask never runs.
     */
    override fun onPause(owner: LifecycleOwner) {
        EventBus.cancel(foregroundTask)
    }

    /**
     * Each resume posts the task again after a 1000 ms delay.
     */
    override fun onResume(owner: LifecycleOwner) {
        EventBus.postDelayed(foregroundTask, 1000)
    }

    /**
     * Every stop records the background state through onBackground.
     */
    override fun onStop(owner: LifecycleOwner) {
        onBackground()
    }

    /**
     * No cleanup at destroy; the references held here are weak or cleared in onForeground.
     */
    override fun onDestroy(owner: LifecycleOwner) {}

}
