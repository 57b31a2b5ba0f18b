/*
 * Packs a case number and up to three values into a Runnable, so that a call can be queued now and
 * run later by whatever executor or handler receives it. run() switches on a and casts b_3, c and
 * d to the types that case expects. It then either forwards them to a static helper or runs the
 * case's own logic: a login result, a cash-coin ad action, video playback, a splash ad, a pay-page
 * tip dialog, reward claims and welfare sign-in. Case 22 builds and posts a case-21 instance, so
 * loading a pay config and showing its dialog happen as two separate runs. A value of the wrong
 * type for its case makes the cast throw.
 */
package com.applovin.impl.mediation.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.applovin.impl.c3_2
import com.applovin.impl.c5_2
import com.applovin.impl.d5
import com.applovin.impl.o8
import com.applovin.impl.p5_2
import com.applovin.impl.s4_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2
import com.applovin.impl.v0
import com.applovin.impl.w1_2
import com.applovin.impl.z0_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFa1uSDK
import com.appsflyer.internal.AFd1ySDK
import com.appsflyer.internal.AFi1bSDK
import com.appsflyer.internal.AFj1rSDK
import com.tormelin.frame.activity.BaseActivity
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.fenlevel.OpenScreenAdHelper
import com.fenlevel.SplashAdapter
import com.fenlevel.cashcoin.CashCoinAdListener as CashCoinCallback
import com.fenlevel.cashcoin.CoinCashFragment
import com.fenlevel.databinding.LayoutLaunchSplashAdBinding
import com.fenlevel.network.data.AddtionTaskVO
import com.fenlevel.network.data.EpisMedia
import com.fenlevel.network.data.PayPageConfigResp
import com.fenlevel.network.data.PayPageConfigVo
import com.fenlevel.network.data.RestResultRewardProcessResult
import com.fenlevel.network.data.RewardProcessResult
import com.fenlevel.network.data.SeriesVO
import com.fenlevel.network.data.SignInQueryVO
import com.fenlevel.network.data.SignInWelfareVO
import com.fenlevel.network.data.WelfareSignResultResp
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.splash.SplashActivity
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.VideoActivityViewHolder
import com.fenlevel.video.VideoViewModel
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.holder.VideoFloatEarnGoldHolder
import com.fenlevel.welfare.WelfareLiveData
import com.fenlevel.welfare.WelfareSignWrapper
import com.fenlevel.welfare.WelfareTaskItem
import com.fenlevel.welfare.WelfareViewModel
import com.fenlevel.welfare.cash.CashDialogData
import com.fenlevel.welfare.cash.CashDialogDismissAdapter
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdStrategy
import com.kwai.network.sign.gs
import com.kwai.network.a.`is`
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import advertise.AdUnit
import app.callback.DispatchHandler
import app.dialog.TipSubData
import app.store.DialogConfig
import app.view.cache.EventBus
import sign.reward.SignExtraRewardData
import analytics.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.Executor

/**
 * Runs one of several deferred calls, chosen by [a], with the three captured values.
 */
class e_2(
    val a: Int,
    val b_3: Any?,
    val c: Any?,
    val d: Any?
) : Runnable {
    /**
     * Every value of a outside 0–28 falls to the else branch, so an unknown number still runs the
     * load-error call with the three values.
     */
    override fun run() {

        when (a) {
            // Cases 0–13 only cast the values and forward them in order to a static helper; the
            // casts are nullable, so a null passes through and only a value of the wrong type
            // throws.
            0 -> MaxAdViewImpl.m(
                b_3 as MaxAdViewImpl?,
                c as a_2.a_3?,
                d as com.applovin.impl.i?
            )

            1 -> MaxFullscreenAdImpl.b.c(
                b_3 as MaxFullscreenAdImpl.b?,
                c as c3_2?,
                d as MaxAd?
            )

            2 -> MaxFullscreenAdImpl.b.b(
                b_3 as MaxFullscreenAdImpl.b?,
                c as String?,
                d as MaxError?
            )

            3 -> o8.b(
                b_3 as WebView?,
                c as String?,
                d as s4_2?
            )

            4 -> p5_2.e(
                b_3 as p5_2?,
                c as d5?,
                d as c5_2.a_2?
            )

            5 -> s4_2.e(
                b_3 as s4_2?,
                c as Executor?,
                d as s4_2.b?
            )

            6 -> com.applovin.impl.sdk.network.b.e(
                b_3 as com.applovin.impl.sdk.network.b?,
                c as com.applovin.impl.sdk.network.d_2?,
                d as AppLovinPostbackListener?
            )

            7 -> ImageViewUtils.f(
                b_3 as k_2?, c as Bitmap?, d as ImageView?
            )

            8 -> t2.E(
                b_3 as MaxAdReviewListener?,
                c as String?,
                d as MaxAd?
            )

            9 -> w1_2.f(
                b_3 as w1_2?,
                c as com.applovin.impl.b?,
                d as s4_2?
            )

            10 -> z0_2.b(
                b_3 as z0_2?,
                c as v0?,
                d as Activity?
            )

            11 -> AFa1uSDK.b(b_3 as AFa1uSDK?, c as Context?, d as Intent?)
            // The served AppsFlyer SDK holds these two steps under other names: the error is logged
            // through its public logger, and the queued runnable runs.
            12 -> com.appsflyer.AFLogger.afErrorLog(d as String?, c as Throwable?)
            13 -> (d as Runnable?)?.run()
            // If i accepts the bundle, n reports the values with no error; if i or that first n
            // throws the caught exception, n is called again with null values and the exception.
            14 -> {
                val handler = b_3 as CustomTabLoginMethodHandler
                val request = c as LoginClient.Request
                val values = d as Bundle
                try {
                    handler.i(request, values)
                    handler.n(request, values, null)
                } catch (ex: FacebookException) {
                    handler.n(request, null, ex)
                }
            }

            // The narrower exception type is caught first, because the general catch would
            // otherwise take it. That lets n receive the request error's d, a() and b fields,
            // while any other caught exception gives n only its message.
            15 -> {
                val handler = b_3 as NativeAppLoginMethodHandler
                val request = c as LoginClient.Request
                val bundle = d as Bundle
                try {
                    handler.i(request, bundle)
                    handler.o(request, bundle)
                } catch (ex: FacebookServiceException) {
                    val requestError = ex.requestError
                    handler.n(
                        request, requestError.d, requestError.a(), requestError.b.toString()
                    )
                } catch (ex: FacebookException) {
                    handler.n(request, null, ex.message, null)
                }
            }

            // Cases 16 and 17 are plain forwarding calls again, with nullable casts, like the
            // early cases.
            // The served Crashlytics core records the exception with its keys through its public
            // calls.
            16 -> (b_3 as CrashlyticsCore).run {
                setCustomKeys(d as MutableMap<String, String>)
                logException(c as Throwable)
            }

            17 -> (b_3 as BiConsumer<String, ConfigContainer>).accept(
                c as String,
                d as ConfigContainer
            )

            // The callback gets weak references to the passed activity and to the fragment's own
            // activity, which may be null, so it does not keep either alive; then the ad action
            // runs with the strategy in d.
            18 -> {
                val fragment = b_3 as CoinCashFragment
                val activity = c as FragmentActivity
                val activityRef = WeakReference(activity)
                val fragmentActivityRef = WeakReference(fragment.activity)
                val callback = CashCoinCallback(activityRef, fragmentActivityRef)
                AdActionHelper.perform(activity, d as AdStrategy, callback)
            }

            19 -> {
                // d must be a Pair whose second value is an EpisMedia or null; a null second gives
                // a null mediaUrl, which is passed to play as is.
                val mediaUrl = ((d as Pair<*, *>).second as EpisMedia?)?.mediaUrl
                val url = c as String
                val view = b_3 as VideoPlayerView
                val player = view.getCurrentPlayer()
                // With no player attached the case does nothing, and currentPlayerUrl keeps naming the
                // previously played url.
                if (player != null) {
                    player.play(url, mediaUrl, true)
                    view.currentPlayerUrl = url
                }
            }

            20 -> {
                // b_3 holds the splash screen weakly; if it has already been collected, the whole
                // case is skipped.
                val splash = (b_3 as WeakReference<*>).get() as SplashActivity?
                if (splash != null) {
                    // The skip, top and ad layouts are hidden before the open-screen ad shows;
                    // with no binding, the ad is still requested.
                    val binding: LayoutLaunchSplashAdBinding? = splash.binding
                    if (binding != null) {
                        binding.llSkip.visibility = View.GONE
                        binding.layoutTop.visibility = View.GONE
                        binding.layoutAd.visibility = View.GONE
                    }
                    val splashRef = WeakReference(splash)
                    val activity = splash.fragment.activity
                    val listener = SplashAdapter(splashRef, 1)
                    val strategy = c as AdStrategy
                    val adUnit = d as AdUnit
                    // A throw from showAd is reported through Logger.reportCrash with code 5
                    // instead of leaving run.
                    try {
                        OpenScreenAdHelper.showAd(activity, strategy, adUnit, listener)
                    } catch (ex: Throwable) {
                        Logger.reportCrash(5, ex)
                    }
                }
            }

            21 -> {
                // This case follows case 22's load: once the holder is still alive, the loading
                // indicator is hidden even if no dialog follows.
                val holder = (b_3 as WeakReference<*>).get() as VideoActivityViewHolder?
                if (holder != null) {
                    val activity: BaseActivity = holder.activity
                    activity.hideWaiting()
                    val holderRef = WeakReference(holder)
                    val resp = d as PayPageConfigResp?
                    if (resp != null) {
                        // The dialog opens only when the response, its data and the page's series
                        // are all present; if any is missing, the user only sees the loading
                        // indicator go away.
                        val data: PayPageConfigVo? = resp.data
                        if (data != null) {
                            val series: SeriesVO? = (c as VideoPageData).series
                            if (series != null) {
                                val tipData = TipSubData(series, data)
                                val callbacks = VideoActivityCallbacks(holderRef)
                                // DispatchHandler gets 7 with the callbacks and the tip data, and
                                // the dialog is shown under the tag "tip_sub_dialog".
                                val dialog = DispatchHandler(7, callbacks, tipData)
                                DialogFragmentHelper.show(activity, dialog, "tip_sub_dialog")
                            }
                        }
                    }
                }
            }

            22 -> {
                // Here b_3 is the holder itself, not a reference; the pay-page config is loaded
                // through the repository inside run, before anything is posted.
                val viewModel: VideoViewModel = (b_3 as VideoActivityViewHolder).mVideoViewModel
                val pageData = c as VideoPageData
                val resp = viewModel.repository.getPayPageConfig(pageData, 6)
                val holderRef = d as WeakReference<*>
                // The weak reference is resolved only to find the activity to post to; a collected
                // holder posts with null. Case 21 then receives the same reference and resolves it
                // again itself.
                val holder = holderRef.get() as VideoActivityViewHolder?
                EventBus.post(
                    holder?.activity,
                    e_2(21, holderRef, pageData, resp)
                )
            }

            23 -> {
                // Nothing happens unless the holder is still alive and the claim result is present
                // and reports success.
                val holder = (b_3 as WeakReference<*>).get() as VideoFloatEarnGoldHolder?
                if (holder != null) {
                    val result = c as RestResultRewardProcessResult?
                    if (result != null && result.isSuccess()) {
                        val data: RewardProcessResult? = result.data
                        if (data != null) {
                            // Marks the claimed episode so it can no longer take coins; a null
                            // page data skips this, but bindItem still receives that null.
                            val claimData = d as VideoPageData?
                            claimData?.episItem?.canTakeCoin = false

                            val currentItem = holder.currentItem
                            if (currentItem != null) {
                                val reward = currentItem.rewardResult
                                // The first reward result is stored as is; later ones are merged
                                // into the existing object through updateFrom, so the item keeps a
                                // single instance.
                                if (reward == null) {
                                    currentItem.rewardResult = data
                                } else {
                                    reward.updateFrom(data)
                                }
                            }

                            holder.updateRewardProgress(holder.currentItem?.rewardResult)
                            holder.bindItem(claimData)

                            val activity = holder.findActivity()
                            // The gain dialog appears only in a FragmentActivity and only when the
                            // claimed coin text is non-empty; an empty text skips it silently.
                            if (activity is FragmentActivity) {
                                val title = data.currentClaimTitle
                                val coin = data.currentClaimCoin
                                if (coin.length != 0) {
                                    val dialogData = CashDialogData(title, coin)
                                    val dismiss = CashDialogDismissAdapter(null, 1)
                                    DialogFragmentHelper.show(
                                        activity,
                                        DialogConfig(true, dialogData, dismiss),
                                        "CashGainDialog"
                                    )
                                }
                            }
                        }
                        // The refresh runs after any successful result, even when its data is null
                        // and nothing above was updated.
                        WelfareLiveData.instance.refreshData()
                    }
                }
            }

            24 -> {
                val viewModel = b_3 as WelfareViewModel
                val welfare = c as SignInWelfareVO
                val query = d as SignInQueryVO?
                var signed = false
                try {
                    // query!! throws on a null query inside the try, so a missing query, like any
                    // exception from signIn, leaves signed false and skips the refresh.
                    signed = viewModel.signIn(welfare, query!!.taskId)
                } catch (ex: Exception) {
                }
                if (signed) {
                    WelfareLiveData.instance.refreshData()
                }
            }

            25 -> {
                val signData: SignInWelfareVO = (c as WelfareSignWrapper).welfareSignData.data
                // Unlike case 24, the result of signIn is not checked and no refresh follows, and
                // a wrong argument type throws out of run.
                val taskId: String = (d as WelfareTaskItem).taskId
                (b_3 as WelfareViewModel).signIn(signData, taskId)
            }

            26 -> {
                val viewModel = b_3 as WelfareViewModel
                // reportExtraTask receives the task's detailId and d as the task id; the
                // response may be null.
                val resp: WelfareSignResultResp? = viewModel.repository.reportExtraTask(
                    (c as AddtionTaskVO).detailId, d as String
                )
                // The sign result is posted and the data refreshed only when the response exists,
                // reports success and carries data; a null message becomes an empty string.
                if (resp != null && resp.isSuccess() && resp.data != null) {
                    viewModel.signResult.postValue(SignExtraRewardData(resp.data!!, resp.message ?: ""))
                    WelfareLiveData.instance.refreshData()
                }
            }

            // Cases 27, 28 and the else branch go back to plain forwarding with nullable casts.
            27 -> gs.b(
                b_3 as gs?, c as `is`?, d as gs.b?
            )

            28 -> gs.d(
                b_3 as gs?,
                c as WeakReference<Activity?>?,
                d as Map<String?, String?>?
            )

            else -> LoadOperationState.b(
                b_3 as LoadOperationState?,
                c as UnityAds.UnityAdsLoadError?,
                d as String?
            )
        }
    }
}
