/*
 * Runs one of many unrelated actions, chosen by an integer kind, from a single Runnable type that
 * carries two untyped slots, target and argument. run() switches on kind, casts both slots to the
 * types that branch expects and then forwards them to a static helper, a listener, a network
 * request or a UI update. The creator must pair each kind with objects of the matching types,
 * because every cast is unchecked and a mismatch only fails as a ClassCastException when run()
 * executes. Several branches also read or write global state: the "setting" key-value store,
 * TaskDispatcher, WelfareLiveData and the Facebook app-event SharedPreferences.
 */
package com.facebook.appevents

import advertise.AdError2 as AdError
import advertise.AdInfo as AdRequest
import advertise.AdRequest2
import advertise.AdRequest2 as AdSourceConfig
import app.ads.AdStrategyMapper
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import app.auth.ApiRequestBuilder
import app.coin.ExchangeNotEnoughData
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.tormelin.common.ToastUtils
import com.tormelin.extend.HttpClientHolder
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.login.p_2
import com.facebook.r_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.fenlevel.ApplicationInit
import com.fenlevel.BaseActivity
import com.fenlevel.advertise.AdCandidate
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.cashcoin.CoinCashFragmentViewHolder
import com.fenlevel.common.CommonUtils
import com.fenlevel.databinding.DialogRemoveAdLayoutBinding
import com.fenlevel.dialog.AdRemoveDialog
import com.fenlevel.dialog.PermissionHelper
import com.fenlevel.home.MainActivity
import com.fenlevel.home.MainViewModel
import com.fenlevel.network.data.BoolDataResp
import com.fenlevel.network.data.ExtraTaskReportRespVO
import com.fenlevel.network.data.GoldCoinExchangeRespVo
import com.fenlevel.network.data.RestResultBonusGetResp
import com.fenlevel.network.data.WatchTaskBaseVO
import com.fenlevel.pay.ThirdPayActivity
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.VideoActivityViewHolder
import com.fenlevel.video.VideoStatistics
import com.fenlevel.welfare.WelfareLiveData
import com.fenlevel.welfare.WelfareTaskHolder
import com.fenlevel.welfare.WelfareViewModel
import com.fenlevel.zone.ndaction.NdActionAdLoader
import com.kwai.network.sign.e3_2
import com.kwai.network.sign.en
import com.kwai.network.sign.fr
import com.kwai.network.sign.sn
import com.kwai.network.sign.sp
import com.kwai.network.sign.tp
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import com.mbridge.msdk.config.component.wei.WeiCpt
import com.tencent.matrix.report.Issue
import com.tencent.matrix.util.FileUtil
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import app.fensatix.ErrorLogger
import dates.DateUtils
import app.locale2.AdConfig2 as DebugSettings
import java.lang.ref.WeakReference
import java.util.Calendar
import app.router.TaskDispatcher
import storage.kv.KeyValueStore
import app.ui.DrawableUtils
import transitions.FadeColorTransition
import viewstate.ViewStateHelper
import sign.reward.SignExtraRewardData

/**
 * The Runnable method dispatcher.
 **/
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * Every branch casts target and argument without checking them, so generic casts such as
     * List<*> or RemovalListener<Any?, Any?> are unchecked; any kind outside 0 to 28 falls through
     * to the else branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Hands the bidding signals back to the manager that is in target through the static
            // helper.
            28 -> {
                val signals = argument as BiddingSignals
                BiddingBaseManager.a(target as BiddingBaseManager, signals)
            }
            // Passes the load listener and the string argument through unchanged.
            27 -> {
                UnityAdsImplementation.a(target as IUnityAdsLoadListener, argument as String)
            }
            // Forwards the context and the issue to FileUtil.a.
            26 -> {
                FileUtil.a(target as Context, argument as Issue)
            }
            25 -> {
                // The shape model is cast from argument and the ImageView comes from target, which
                // is the reverse of the slot order that kind 24 uses.
                val shape = argument as com.mbridge.msdk.video.dynview.shape.a_2
                com.mbridge.msdk.config.dynamic.utils.image.b.i(target as ImageView, shape)
            }
            24 -> {
                // Here target holds the Bitmap array and argument holds the ImageView.
                com.mbridge.msdk.config.dynamic.utils.image.b.b(target as Array<Bitmap>, argument as ImageView)
            }
            23 -> {
                val model = argument as com.mbridge.msdk.config.component.wei.model.a_2
                WeiCpt.g(target as WeiCpt, model)
            }
            22 -> {
                // Passes both slots through unchanged to the static call; nothing is validated
                // first, so a wrong pairing throws at this point.
                tp.a(target as tp, argument as sp.a_2)
            }
            21 -> {
                val bitmap = argument as Bitmap
                sn.b(target as sn, bitmap)
            }
            20 -> {
                // The Runnable stored in argument is handed on rather than run here.
                sn.c(target as sn, argument as Runnable)
            }
            19 -> {
                fr.a(target as fr, argument as AllianceSwitchModel)
            }
            18 -> {
                en.a(target as en, argument as e3_2)
            }
            17 -> {
                val requests = target as List<*>
                // Only the first request in the list is used; an empty list throws
                // IndexOutOfBoundsException before any SDK lookup happens.
                val request = requests[0] as AdSourceConfig
                // Picks the manifest key for the request's SDK and passes it to c_2.d; an SDK type
                // with no case here, for example a fourth network not listed, gets an empty app
                // id.
                val sdkAppId = when (request.sdkType) {
                    AdSdkType.FACEBOOK ->
                        c_2.d(
                            ApplicationInit.appContext!!,
                            "com.facebook.sdk.ApplicationId",
                            null
                        )
                    AdSdkType.ADMOB ->
                        c_2.d(
                            ApplicationInit.appContext!!,
                            "com.google.android.gms.ads.APPLICATION_ID",
                            null
                        )
                    AdSdkType.TRAD_PLUS ->
                        c_2.d(
                            ApplicationInit.appContext!!,
                            "TRADPLUS_AD_APP_ID",
                            null
                        )
                    AdSdkType.XH ->
                        c_2.d(
                            ApplicationInit.appContext!!,
                            "XH_APP_ID",
                            null
                        )
                    else -> ""
                }
                // The simulate flag comes from whatever object TaskDispatcher currently holds,
                // cast to the debug settings type, so that object must be of that type when this
                // kind runs.
                val simulateError = (TaskDispatcher.getInstance().target as DebugSettings).simulateAdError
                val loader = argument as NdActionAdLoader
                if (!simulateError) {
                    // Always builds a rewarded-video request, whatever ad type the source config
                    // describes.
                    val adRequest = AdRequest(
                        request.sdkType,
                        AdType.REWARDED_VIDEO,
                        sdkAppId,
                        request.gdsId
                    )
                    adRequest.source = "AD_SOURCE_TEST"
                    // Calls load and then show on the same request object, one after the other.
                    loader.load(adRequest)
                    loader.show(adRequest)
                } else {
                    // Debug switch: report a simulated load failure instead of loading the ad.
                    ToastUtils.showToast(" === 模拟错误 ===", 0)
                    // The simulated failure carries code 9999 and the same SDK, app id and gdsId
                    // as a real request would, so listeners can tell it apart only by code and
                    // message.
                    loader.onFailed(
                        AdError(
                            request.sdkType,
                            AdType.REWARDED_VIDEO,
                            sdkAppId,
                            request.gdsId,
                            9999,
                            "模拟错误",
                            null
                        )
                    )
                }
            }
            16 -> {
                val model = target as WelfareViewModel
                val task = argument as ExtraTaskReportRespVO
                // Reports the extra task synchronously on the calling thread; the branch therefore
                // has to run off the main thread.
                val resp = model.repository.reportExtraTask(task.detailId, task.taskId)
                // A null response, a failed result or missing data ends the branch silently, with
                // no result posted and no refresh.
                if (resp != null && resp.isSuccess() && resp.data != null) {
                    val data = resp.data
                    val message = resp.message ?: ""
                    // postValue is used instead of setValue because this runs on a background
                    // thread.
                    model.extraTaskResult.postValue(SignExtraRewardData(data, message))
                    WelfareLiveData.instance.refresh()
                }
            }
            15 -> {
                val taskHolder = target as WelfareTaskHolder
                val item = taskHolder.item
                // A missing watch task yields an empty task id, which is still sent as a
                // parameter.
                val taskId = item.watchTask?.taskId ?: ""
                val watchType = taskHolder.watchType()
                // Throws NullPointerException if the holder has no watch type; this happens after
                // the id has been read but before any request is built.
                val watchTypeValue: Int = watchType!!
                val model = argument as WelfareViewModel
                val repository = model.repository
                val relationId = item.watchTask?.relationId ?: ""
                val onlineEarnTask = item.onlineEarnTask
                // If there is no online-earn task the id is empty and is left out of the request.
                // If there is one whose taskInfoId is null, the id becomes "0" and is sent.
                val taskInfoId = if (onlineEarnTask == null) {
                    ""
                } else {
                    (onlineEarnTask.taskInfoId ?: 0L).toString()
                }
                val urlBuilder = ApiRequestBuilder()
                urlBuilder.path = "account/app/watchTask/bonusGet"
                urlBuilder.addParam(watchType, "watchTaskType")
                urlBuilder.addParam(taskId, "taskId")
                // Optional parameters are added only when c_2.g returns false for them; taskId and
                // watchTaskType are always added.
                if (!c_2.g(relationId)) {
                    urlBuilder.addParam(relationId, "relationId")
                }
                if (!c_2.g(taskInfoId)) {
                    urlBuilder.addParam(taskInfoId, "taskInfoId")
                }
                val request = (repository.target as HttpClientHolder).newRequest()
                request.responseClass = RestResultBonusGetResp::class.java
                request.urlBuilder = urlBuilder
                // The request runs synchronously, so execute() returns the parsed body, possibly
                // null, and that result is passed straight into onBonusResult together with the
                // task id and watch type.
                request.sync = true
                model.onBonusResult(request.execute() as RestResultBonusGetResp?, taskId, watchTypeValue)
            }
            14 -> {
                // Nothing happens while notifications are disabled. Once they are enabled, the
                // flag is stored locally once the server has answered.
                if (CommonUtils.isNotificationEnabled()) {
                    val model = target as WelfareViewModel
                    val repository = model.repository
                    val urlBuilder = ApiRequestBuilder()
                    urlBuilder.path = "account/app/account/appNotify"
                    urlBuilder.addParam(true, "appNotify")
                    val request = (repository.target as HttpClientHolder).newRequest()
                    request.responseClass = BoolDataResp::class.java
                    request.urlBuilder = urlBuilder
                    // The same builder is used as both URL and header parameter source, so
                    // appNotify=true goes out in both places.
                    request.headerParamBuilder = urlBuilder
                    request.sync = true
                    val resp = request.execute() as BoolDataResp?
                    if (resp != null) KeyValueStore.getStore("setting").putBoolean("push_permission_status", true)
                    // The watch-task report and the refresh run even when the notify request
                    // returned null, as long as notifications are enabled.
                    val task = argument as WatchTaskBaseVO
                    model.repository.reportWatchTask(task.watchTaskType, task.taskId, "")
                    WelfareLiveData.instance.refresh()
                }
            }
            13 -> {
                (target as com.fenlevel.video.adapter.WatchVideoHolder).trackClickEvent(
                    (argument as com.fenlevel.databinding.LayoutVideoWatchPageItemBinding).actPagerFloatIm,
                    true
                )
            }
            12 -> {
                val transition = (target as com.fenlevel.video.VideoPlayerActivity).window
                // Builds the shared-element enter animation: a colour fade of the player layout to
                // common_bg together with an AutoTransition.
                val transitionSet = android.transition.TransitionSet()
                val targetColor = (target as com.fenlevel.video.VideoPlayerActivity).getColor(com.fenlevel.video.R.color.common_bg)

                val fadeColor = FadeColorTransition()
                fadeColor.color = targetColor
                fadeColor.addTarget(com.fenlevel.video.R.id.player_layout)
                fadeColor.duration = 350L
                transitionSet.addTransition(fadeColor)

                val autoTrans = android.transition.AutoTransition()
                fadeColor.duration = 300L
                transitionSet.addTransition(autoTrans)
                // A non-negative duration on a TransitionSet is inherited by its children, so both
                // child transitions run for 500 ms and the durations set earlier on the fade do
                // not take effect.
                transitionSet.duration = 500L
                transition.sharedElementEnterTransition = transitionSet
                // All other window transitions are cleared, so only the shared-element enter
                // transition animates.
                transition.sharedElementExitTransition = null
                transition.sharedElementReturnTransition = null
                transition.sharedElementReenterTransition = null
                transition.exitTransition = null
                transition.returnTransition = null

                (target as com.fenlevel.video.VideoPlayerActivity).startPostponedEnterTransition()
                (target as com.fenlevel.video.VideoPlayerActivity).setEnterSharedElementCallback(
                    com.fenlevel.video.SharedElementResetCallback(argument as com.fenlevel.databinding.ActivityVideoPlayWithPlayerLayoutBinding)
                )
            }
            11 -> {
                val viewHolder = target as VideoActivityViewHolder
                val callbackEvent = argument as WeakReference<VideoActivityViewHolder>
                // The callback keeps only the weak reference, so it does not hold the view holder
                // alive while the permission request is pending.
                val callback = VideoActivityCallbacks(callbackEvent)
                // When requestPermission returns false, the holder is closed and finished, but
                // only if the weak reference still points to it.
                if (!PermissionHelper.requestPermission(viewHolder.activity, callback)) {
                    val vh = callbackEvent.get() as VideoActivityViewHolder?
                    vh?.recordCloseAndFinish()
                }
            }
            10 -> {
                val pAY_REQUEST_CODE = ThirdPayActivity.PAY_REQUEST_CODE
                val payResult = target as String?
                if (!payResult.isNullOrEmpty()) {
                    (argument as ThirdPayActivity).onPayResult(payResult)
                } else {
                    (argument as ThirdPayActivity).onPayFailed()
                }
            }
            9 -> {
                val viewModel = target as MainViewModel
                val tip = argument as String?
                val tipDate = DateUtils.instance.formatter.format(Calendar.getInstance().time)
                val prefs = KeyValueStore.getStore("setting")
                val storageDate = prefs.getString("setting_key_welfare_tip_date", "")

                // The tip is shown only on a day other than the one stored; if the stored date
                // equals today's formatted date, an empty hint is posted. A null tip also posts an
                // empty string.
                viewModel.hintText.postValue(if (tipDate != storageDate) tip ?: "" else "")
            }
            8 -> {
                val nowActivity = MainActivity.current
                // Does nothing once the activity has been collected; the statistics report and the
                // r_2.d call happen only while it is alive.
                val activityWeakReference = (target as WeakReference<*>).get() as Activity?
                if (activityWeakReference != null) {
                    VideoStatistics.report("", "203600")
                    r_2.d(activityWeakReference, argument as String?, null)
                }
            }
            7 -> {
                val binding = argument as DialogRemoveAdLayoutBinding
                val weakReference = target as WeakReference<*>
                // Changes the remove button's state only while the dialog is still referenced; if
                // it is gone the binding is left as it is.
                if (weakReference.get() as AdRemoveDialog? != null) {
                    ViewStateHelper.applyState(binding.adRemoveButton, false)
                }
            }
            6 -> {
                val viewHolder = target as WeakReference<*>
                val weakViewHolder = viewHolder.get() as CoinCashFragmentViewHolder?
                if (weakViewHolder != null) {
                    val fragmentActivity = weakViewHolder.activity
                    // The exchange-not-enough dialog is shown only when i.v returns false for the
                    // holder's activity. It reuses the holder's secondaryExecuteData as its
                    // callback.
                    if (!i.v(fragmentActivity)) {
                        val goldCoinExchangeRespVo = argument as GoldCoinExchangeRespVo
                        val contextEvent = ExchangeNotEnoughData(0, goldCoinExchangeRespVo)
                        contextEvent.callback = weakViewHolder.secondaryExecuteData
                        DrawableUtils.showExchangeNotEnough(fragmentActivity, contextEvent, null)
                    }
                }
            }
            5 -> {
                val aWeakReference = target as WeakReference<*>
                val activity = aWeakReference.get() as BaseActivity?
                if (!i.v(activity)) {
                    val loadRequestType = AdvertisePrepareHelper.loadRequestType
                    val currentActivity = activity!!
                    val contextEvent = argument as AdCandidate?
                    if (contextEvent != null) {
                        // If the candidate's adList is null, the return here leaves run()
                        // completely and preloadByGroup is skipped. A null candidate, in contrast,
                        // is still passed on to preloadByGroup.
                        contextEvent.adList = AdStrategyMapper.prepareAdList(currentActivity, (contextEvent.adList ?: return) as List<AdRequest2>)
                    }
                    AdvertisePrepareHelper.preloadByGroup(contextEvent, false)
                }
            }
            4 -> {
                (target as UserMetadata).updateRolloutsState(argument as List<com.google.firebase.crashlytics.internal.metadata.RolloutAssignment>)
            }
            3 -> {
                // Delivers a cache removal notification to the listener on whatever thread runs
                // this Runnable.
                val listener = target as RemovalListener<Any?, Any?>
                val notification = argument as RemovalNotification<Any?, Any?>
                listener.onRemoval(notification)
            }
            2 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            1 -> {
                val loginHeart = target as p_2
                val bundle = argument as Bundle
                // Skipped completely when ErrorLogger reports p_2 as disabled; any Throwable from
                // the call is logged and not rethrown.
                if (!ErrorLogger.isDisabled(p_2::class.java)) {
                    try {
                        loginHeart.b.a(bundle, "fb_mobile_login_heartbeat")
                    } catch (th: Throwable) {
                        ErrorLogger.logError(p_2::class.java, th)
                    }
                }
            }
            0 -> {
                val applicationContext = target as Context
                val logger = argument as l_2
                val bundle = Bundle()
                // The two arrays are parallel: the class name at index i sets the flag name at
                // index i and bit i of the mask, so they must keep the same order and length.
                val kits = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val sdkKitsLibInclusted = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // Example: if only the Core and Login classes load, bits 0 and 1 are set, so the
                // mask is 1 or 2, which is 3, and the bundle holds core_lib_included=1 and
                // login_lib_included=1.
                var kibasMap = 0
                for (bi in kits.indices) {
                    try {
                        // A class that cannot be found leaves its bit and its bundle entry unset;
                        // the catch below swallows only ClassNotFoundException.
                        Class.forName(kits[bi])
                        bundle.putInt(sdkKitsLibInclusted[bi], 1)
                        kibasMap = kibasMap or (1 shl bi)
                    } catch (e: ClassNotFoundException) {
                    }
                }
                val sharedPreferences = applicationContext.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The bundle is sent under fb_sdk_initialize only when the mask differs from the
                // stored one. With a stored 0 and a mask of 3, it writes 3 and logs once; later
                // runs that find the same classes log nothing.
                if (sharedPreferences.getInt("kitsBitmask", 0) != kibasMap) {
                    sharedPreferences.edit().putInt("kitsBitmask", kibasMap).apply()
                    logger.g(bundle, "fb_sdk_initialize")
                }
            }
            else -> {
                // Every kind not matched above, including negatives and values above 28, reaches
                // this call, so target must be a BiddingBaseManager and argument a String.
                BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            }
        }

    }
}
