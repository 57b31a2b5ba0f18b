@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

/*
 * Runs one deferred action against a target held as Any. run() switches on the integer selector,
 * casts the target to the type that selector expects, and makes one call or runs a short routine
 * on it. Instances pair a target with a selector and are posted to a handler or scheduler. For
 * example, the ad monitor posts selector 7 with an Activity so the activity is finished on that
 * handler's thread. If the selector and target type do not match, run() throws ClassCastException,
 * and any selector outside 0 to 28 falls to the search-view branch.
 */
package com.applovin.impl.mediation.ads

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.AFLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.h
import com.facebook.internal.r_2
import com.facebook.internal.w_2
import com.facebook.internal.x_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.fenlevel.ApplicationInit
import com.fenlevel.common.CommonUtils
import com.fenlevel.common.data.CoilDrawablePullover
import com.fenlevel.config.ClientConfigHolder as ConfigHolder
import com.fenlevel.databinding.ActivityAppLogInfoBinding
import com.fenlevel.dialog.DialogAction
import com.fenlevel.home.BaseRepositoryWithLifecycle
import com.fenlevel.home.MainActivity
import com.fenlevel.home.MainViewModel
import com.fenlevel.home.storetab.StorePageControlAsyncHolder
import com.fenlevel.home.tab.HomeTabHolder
import com.fenlevel.home.tab.foryou.ForYouSeriesHolder
import com.fenlevel.home.tab.index.IndexTabViewHolder
import com.fenlevel.home.tab.personal.PersonalAdController
import com.fenlevel.home.tab.personal.PersonalTabState
import com.fenlevel.pay.ThirdPayActivity
import com.fenlevel.permission.PermissionNotificationDialog
import com.fenlevel.search.SearchIndexView
import com.fenlevel.video.adapter.RunnableTask
import app.fensatix.ErrorLogger
import app.date.DateUtils
import kotlinx.coroutines.v0
import app.view.cache.EventBus
import storage.kv.KeyValueStore
import java.lang.ref.WeakReference
import java.util.Calendar

// Runs one of several posted actions, chosen by [a], on the object [b_3].
class g_2(
    @JvmField val b_3: Any,
    @JvmField val a: Int,
) : Runnable {
    override fun run() {
        val target = b_3
        when (a) {
            0 -> {
                MaxFullscreenAdImpl.b.d(target as MaxFullscreenAdImpl.b)
            }
            1 -> {
                com.applovin.impl.sdk.b.a(target as com.applovin.impl.sdk.b)
            }
            2 -> {
                com.applovin.impl.sdk.f.a(target as com.applovin.impl.sdk.f)
            }
            3 -> {
                com.applovin.impl.sdk.network.b.d(target as com.applovin.impl.sdk.network.b)
            }
            4 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            5 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }
            6 -> {
                // The served AppsFlyer logger keeps this step internal, so nothing is called.
                target as Function1<*, *>
            }
            7 -> {
                // Selector 7 is what MonitorMessageDoAction posts to the main handler. finish()
                // therefore runs on the thread that executes this runnable, not the thread that
                // built it.
                val activity = target as Activity
                activity.finish()
            }
            8 -> {
                val logger = target as com.facebook.g_2
                logger.a()
            }
            9 -> {
                val reason = target as FlushReason
                // Once ErrorLogger has recorded a crash for h, the flush is skipped entirely. Any
                // throwable from h.d is recorded against h instead of escaping run().
                if (!ErrorLogger.isCrashed(h::class.java)) {
                    try {
                        h.d(reason)
                    } catch (e: Throwable) {
                        ErrorLogger.recordCrash(h::class.java, e)
                    }
                }
            }
            10 -> {
                r_2.g(target as r_2)
            }
            11 -> {
                val update = target as w_2
                val enabled = x_2.b(update.b)
                update.a.c(enabled)
            }
            12 -> {
                val initializer = target as WorkInitializer
                initializer.ensureContextsScheduled()
            }
            13 -> {
                val layoutManager = target as CarouselLayoutManager
                // The served layout manager refreshes its keylines on its next layout.
                layoutManager.requestLayout()
            }
            14 -> {
                val editText = target as EditText
                com.google.android.material.datepicker.d_2.b(editText)
            }
            15 -> {
                val orchestrator = target as MaterialBackOrchestrator
                orchestrator.startListeningForBackCallbacksWithPriorityOverlay()
            }
            16 -> {
                val installations = target as FirebaseInstallations
                installations.id
            }
            17 -> {
                // The bare cast narrows target, so the next line uses it as the binding. Scrolling
                // with FOCUS_DOWN moves the log view to its bottom.
                target as ActivityAppLogInfoBinding
                target.scrollView.fullScroll(View.FOCUS_DOWN)
            }
            18 -> {
                target as ApplicationInit
                ApplicationInit.initAppComponents(target, false)
            }
            19 -> {
                target as CoilDrawablePullover
                // The paused flag is cleared first. Then pendingRequests is drained until empty,
                // and each polled request is resumed with Unit before a(null) is called on it as a
                // v0.
                target.isPaused = false
                while (true) {
                    val pendingRequests = target.pendingRequests
                    if (pendingRequests.isEmpty()) {
                        break
                    }
                    val request = pendingRequests.poll() as kotlinx.coroutines.q_2<*>?
                    if (request != null) {
                        (request as kotlinx.coroutines.r_2<Any?>).R(Unit)
                    }
                    if (request != null) {
                        val job = request as v0
                        job.a(null)
                    }
                }
            }
            20 -> {
                target as BaseRepositoryWithLifecycle
                // A lifecycle owner is resolved from the repository's context. The repository is
                // added as an observer only when that owner is a FragmentActivity; any other
                // result leaves it unobserved.
                val lifecycleOwner = com.facebook.appevents.g_2.c(target.context)
                if (lifecycleOwner is FragmentActivity) {
                    lifecycleOwner.lifecycle.addObserver(target)
                }
            }
            21 -> {
                target as MainActivity
                // Nothing happens when the activity is closing or notifications are already
                // enabled.
                if (!target.isClosing && !CommonUtils.isNotificationEnabled()) {
                    // 先不请求 弹窗
                    if (PermissionNotificationDialog.requestState == -1) {
                        // The else path below sets requestState to -1, so after that path has run,
                        // later calls stop here.
                        return
                    }
                    // On the first retry with requestState 0, a popState of 0 schedules
                    // RunnableTask 27 after 800 ms and moves popState to 1. A popState of -1 is
                    // only reset to 0, so scheduling waits for a later call; other popState values
                    // do nothing.
                    if (ApplicationInit.retryCount == 1 && PermissionNotificationDialog.requestState == 0) {
                        when (PermissionNotificationDialog.popState) {
                            0 -> {
                                EventBus.postDelayed(target, RunnableTask(target, 27), 800L)
                                PermissionNotificationDialog.popState = 1
                            }
                            -1 -> {
                                PermissionNotificationDialog.popState = 0
                            }
                        }
                    } else {
                        PermissionNotificationDialog.requestState = -1
                        // When client config gives no notifyFreq or a negative one, the gap falls
                        // back to the stored day count, which defaults to 3.
                        val notifyGap = ConfigHolder.clientConfig?.notifyFreq ?: -1
                        val gapDays = if (notifyGap < 0) {
                            KeyValueStore.getStore(
                                "setting",
                            ).getInt("push_permission_gap_day_data_key", 3)
                        } else {
                            notifyGap
                        }
                        val spf = KeyValueStore.getStore(
                            "setting",
                        )
                        val lastPopTime = spf.getLong("push_permission_last_pop_time_key")
                        // The gap converts days to milliseconds: 3 days gives 3 * 86400000 =
                        // 259200000 ms. The pop time is stored before the permission request
                        // starts, so a request counts toward the gap whatever its outcome.
                        val gap = gapDays * 86400000L
                        val nowTime = System.currentTimeMillis()
                        if (nowTime - lastPopTime >= gap) {
                            spf.putLong(
                                "push_permission_last_pop_time_key",
                                nowTime,
                            )
                            CommonUtils.requestNotificationPermission(
                                target,
                                DialogAction(3, WeakReference(target)),
                            )
                        }
                    }
                }
            }
            22 -> {
                target as MainViewModel
                // Today's date, as DispatchRunnable's tip check formats it, is stored under the welfare tip key.
                // The hint text is then cleared by posting an empty string to hintText.
                val date = dates.DateUtils.instance.formatter.format(Calendar.getInstance().time)
                KeyValueStore.getStore(
                    "setting",
                ).putString(
                    "setting_key_welfare_tip_date",
                    date,
                )
                target.hintText.postValue("")
            }
            23 -> {
                val holder = target as StorePageControlAsyncHolder
                // Any exception thrown while checking the store page's shown items is discarded by
                // runCatching.
                runCatching {
                    expose.RecyclerViewExposeHelper.checkExpose(holder.binding?.recyclerView, false)
                }
            }
            24 -> {
                target as HomeTabHolder
                app.util.CommonUtils.setViewVisible(target.contentView, false)
            }
            25 -> {
                target as ForYouSeriesHolder
                target.startAutoScroll()
            }
            26 -> {
                target as IndexTabViewHolder
                // The tip is refreshed only while it is visible; invisible or gone tips are left
                // as they are.
                if (target.binding.welfareTip.visibility == View.VISIBLE) {
                    target.welfareTipHelper.refresh()
                }
            }
            // The presenter value must be a PersonalAdController. Another type, or a null value,
            // throws because the cast is non-nullable.
            27 -> {
                ((target as PersonalTabState)
                    .presenter
                    .value as PersonalAdController)
                    .loadAds()
            }
            28 -> {
                target as ThirdPayActivity
                // When payClient is null this branch does nothing.
                target.payClient?.process()
            }
            else -> {
                target as SearchIndexView
                val binding = target.binding
                // When the search view has no binding, the icon update is skipped.
                if (binding != null) {
                    //历史记录
                    val historyItemCount = target.historyAdapter.itemCount - 1

                    val visibleItemChildCount = binding.historyLayout.childCount

                    val imViewHistoryAllClean = binding.searchStatusIm
                    // The clear-all icon is shown only when the adapter's item count minus one
                    // exceeds the history layout's child count. For example, itemCount 6 gives 5:
                    // with 4 children the icon is visible, and with 5 it is gone.
                    if (historyItemCount > visibleItemChildCount) {
                        imViewHistoryAllClean.visibility = View.VISIBLE
                    } else {
                        imViewHistoryAllClean.visibility = View.GONE
                    }
                }
            }
        }
    }
}
