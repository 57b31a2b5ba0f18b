/*
 * A single Runnable that dispatches on kind to one deferred action, casting target to the type
 * that branch expects. If target and kind do not match, the cast throws ClassCastException when
 * the task runs. The branches cover video page updates, ad preloading, ad SDK callbacks, a layout
 * text scan and a permission request. Kinds above 28, and negative kinds, fall through to the last
 * branch.
 */
package com.fenlevel.video.adapter

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.video.holder.RechargePageHolder
import com.fenlevel.video.holder.VideoFloatEarnCashHolder
import com.fenlevel.zone.ndaction.AdStrategy as NdAction
import com.fenlevel.common.CommonUtils
import com.kwai.network.sign.e9
import com.kwai.network.sign.fo
import com.kwai.network.sign.fr
import com.kwai.network.sign.gs
import com.kwai.network.sign.k8
import com.kwai.network.sign.sn
import com.kwai.network.sign.yq
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import com.kwai.network.sdk.api.KwaiInitCallback
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector
import advertise.AdManager
import app.layout2.LayoutWatcher
import viewwatch.LayoutUtils
import viewwatch.LayoutReporter
import app.fensatix.ErrorLogger
import validation.input.SensitiveInputChecker

class RunnableTask(
    val target: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val target = target as VideoRechargeViewHolder
                val p = target.callback
                // Passes the current episode index, or null when the page data is absent, to
                // onGoldUpdated on the live view holder; nothing happens if the holder was
                // collected.
                val h = (target.target as VideoPageData?)?.episItem?.episIndex
                p.viewHolderRef.get()?.onGoldUpdated(h)
            }
            1 -> {
                // A null action or a null ad list means there is nothing to preload.
                val action = target as NdAction? ?: return
                val message = action.advertises ?: return
                // The last argument is true only when the saved SDK type equals 99.
                AdvertisePrepareHelper.preloadAdvertises(message, null, AdManager.getSavedSdkType() == 99)
            }
            2 -> {
                (target as RechargePageHolder).refresh()
            }
            3 -> {
                (target as VideoFloatEarnCashHolder).tryUploadToServer(false)
            }
            4 -> {
                // Kinds 4 through 25 only forward target to methods of ad SDK classes, and each
                // one depends entirely on target matching its cast.
                e9.a(target as Throwable)
            }
            5 -> {
                fo.a(target as fo)
            }
            6 -> {
                fr.b(target as fr)
            }
            7 -> {
                fr.e(target as AllianceSwitchModel)
            }
            8 -> {
                gs.c(target as gs)
            }
            9 -> {
                k8.a(target as Runnable)
            }
            10 -> {
                (target as KwaiInitCallback).onSuccess()
            }
            11 -> {
                sn.a(target as sn)
            }
            12 -> {
                (target as yq).d()
            }
            13 -> {
                com.mbridge.msdk.config.component.common.network.connect.socket.c_2.a(target as com.mbridge.msdk.config.component.common.network.connect.socket.c_2)
            }
            14 -> {
                com.mbridge.msdk.config.component.info.provider.subprovider.a_2.a(target as com.mbridge.msdk.config.component.info.provider.subprovider.a_2)
            }
            15 -> {
                com.mbridge.msdk.config.component.status.b.a(target as com.mbridge.msdk.config.component.status.b)
            }
            16 -> {
                StyleCpt.g(target as StyleCpt)
            }
            17 -> {
                MoreOfferContainerView.b(target as MoreOfferContainerView)
            }
            18 -> {
                BiddingBaseManager.c(target as BiddingBaseManager)
            }
            19 -> {
                ShowOperationState.a(target as ShowOperationState)
            }
            20 -> {
                BannerView.a(target as BannerView)
            }
            21 -> {
                ScarBannerContainer.a(target as ScarBannerContainer)
            }
            22 -> {
                VungleInitializer.b(target as VungleInitializer)
            }
            23 -> {
                BaseAdLoader.a(target as BaseAdLoader)
            }
            24 -> {
                OMInjector.a(target as OMInjector)
            }
            25 -> {
                UnclosedAdDetector.c(target as UnclosedAdDetector)
            }
            26 -> {
                val target = target as LayoutWatcher
                // Once a crash has been recorded for LayoutWatcher, later runs return immediately,
                // so a failing scan is not repeated.
                if (ErrorLogger.isCrashed(LayoutWatcher::class.java)) return
                try {
                    // Both the root view and the activity come from the weak reference, and the
                    // scan ends if either is missing.
                    val rootView = com.facebook.appevents.internal.d_2.b(target.activityRef.get() as Activity?) ?: return
                    val activity = target.activityRef.get() as Activity? ?: return
                    val views = LayoutUtils.collectViews(rootView)
                    for (view in views) {
                        // Sensitive inputs are skipped before their text is read.
                        if (SensitiveInputChecker.isSensitiveInput(view)) continue // Skip sensitive inputs
                        val text = LayoutUtils.getText(view)
                        // Only non-empty text of up to 300 characters is reported, so a
                        // 301-character label is skipped; each report carries the activity's local
                        // class name.
                        if (text.isNotEmpty() && text.length <= 300) {
                            val screenName = activity.localClassName
                            LayoutReporter.report(view, rootView, screenName)
                        }
                    }
                } catch (error: Exception) {
                } catch (throwable: Throwable) {
                    ErrorLogger.recordCrash(LayoutWatcher::class.java, throwable)
                }
            }
            27 -> {
                // Kind 27 requests notification permission, and target must be a FragmentActivity.
                CommonUtils.requestNotificationPermission(target as FragmentActivity, Runnable {})
            }
            28 -> {
                with(VideoPlayerView) { (target as VideoPlayerView).enableGestureAndKeepScreen() }
            }
            else -> {
                // Any unmatched kind treats target as a ConstraintTrackingWorker and starts its
                // constraint-tracked work.
                (target as ConstraintTrackingWorker).startWork()
            }
        }
    }
}
