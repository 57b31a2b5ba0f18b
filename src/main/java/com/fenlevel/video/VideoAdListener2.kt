/*
 * Routes ad callbacks to the video screen by kind. Kind 1 targets a WeakHolder and reacts only to
 * reward and close. Other kinds target a WeakVideoHolder, clear its dismissed flag on failure,
 * reward and close, and post a retry task to the activity. Closing also preloads the next
 * episode-switch interstitial ads, using the config and the event response stored by onAdEvent. As
 * a SubtitleLoader, the target is the player activity itself.
 */
package com.fenlevel.video

import com.tormelin.advertise.AdType
import com.tormelin.common.DebugToast
import com.fenlevel.advertise.AdCandidate
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.network.data.AdEventRespVo
import com.fenlevel.video.adapter.VideoPageData
import java.lang.ref.WeakReference
import app.ads.AdListener2
import app.ads.AdStrategyMapper
import advertise.AdInfo
import advertise.AdError2
import app.player.SubtitleLoader
import app.locale2.AdConfig2 as DebugSettings
import dispatch.KindedFunction1
import app.router.TaskDispatcher
import app.view.cache.EventBus

class VideoAdListener2(
    val target: Any,
    val kind: Int,
) : AdListener2, SubtitleLoader {
    private fun ignoreAdEvent(vo: AdEventRespVo) {}

    override fun onAdLoaded(advertise: AdInfo) = Unit
    override fun onAdFailed(advertiseInfo: AdInfo) {
        // Kind 1 ignores failures; the other kinds only reset dismissed and post no retry.
        if (kind == 1) return
        val target = target as WeakVideoHolder
        target.dismissed = false
    }
    override fun onAdRewarded(error: AdError2) {
        if (kind == 1) {
            // For kind 1, a failed ad (onAdRewarded carries the error) closes out through
            // recordCloseAndFinish, or does nothing if the holder has been collected.
            val holder = (target as WeakHolder).holderRef.get() ?: return
            holder.recordCloseAndFinish()
            return
        }
        val target = target as WeakVideoHolder
        target.dismissed = false
        val ref = target.holderRef.get() ?: return
        val VideoActivity = ref.activity
        // A failure posts ActivityRetryTask with mode 0 after 300 ms, while a close posts mode 1
        // with the same delay.
        EventBus.postDelayed(VideoActivity, ActivityRetryTask(ref, 0), 300)
    }
    override fun onAdEvent(c: AdEventRespVo) {
        if (kind == 1) return
        val target = target as WeakVideoHolder
        val ref = target.holderRef.get() ?: return
        // The stored response is read again in onAdClose, where its nextAdsType decides whether
        // splash ads are kept.
        ref.mVideoViewModel.repository.adEventResp = c
    }
    override fun onAdClose() {
        if (kind == 1) {
            val holder = (target as WeakHolder).holderRef.get() ?: return
            // Kind 1 delays its close handling by 500 ms, longer than the 300 ms used by the other
            // kinds.
            EventBus.postDelayed(holder.activity, com.facebook.appevents.DispatchRunnable(11, holder, WeakReference(holder)), 500L)
            return
        }
        val target = target as WeakVideoHolder
        target.dismissed = false
        val ref = target.holderRef.get() ?: return
        val VideoActivity = ref.activity
        val retryRunnable = ActivityRetryTask(ref, 1)
        EventBus.postDelayed(VideoActivity, retryRunnable, 300)
        // 预加载下次切集插屏广告
        val repository = ref.mVideoViewModel.repository
        // With no next interstitial config, preloading stops after the retry has been posted.
        val nextInterScreenConfig = repository.nextInterScreenAdsConfig?.let {
            NextInterScreenConfig(it, repository.adEventResp)
        } ?: return
        val strategies = AdStrategyMapper.map(nextInterScreenConfig).advertises
        if (strategies.isEmpty()) return
        val adEventRespVo = nextInterScreenConfig.adEventRespVo
        // Splash ads are dropped unless nextAdsType is 4. For example, with nextAdsType 2 and one
        // splash plus one other strategy, only the other one is preloaded.
        val filteredAdvertises =
            if (adEventRespVo != null && adEventRespVo.nextAdsType == 4) strategies
            else strategies.filter { it.adType != AdType.SPLASH }
        // This toast appears only in debug mode and does not change what is preloaded.
        if ((TaskDispatcher.getInstance().target as DebugSettings).debugMode) {
            val advertisesCount = filteredAdvertises.size
            val value = adEventRespVo?.nextAdsType
            val advertisesStr = filteredAdvertises.joinToString { KindedFunction1(20)(it) as CharSequence }
            DebugToast.show("预加载切集合广告广告数量：$advertisesCount,nextAdsType=$value,advertises:$advertisesStr", 1)
        }
        val advertiseCandidate = AdCandidate()
        advertiseCandidate.adList = filteredAdvertises
        advertiseCandidate.priority = 2
        AdvertisePrepareHelper.preloadByGroup(advertiseCandidate, false)
    }

    override fun loadSubtitle(url: String) {
        // The episode id is null when there is no current holder or page data, and it is passed on
        // as null.
        val pageInfo = (target as VideoPlayerActivity).playbackController?.currentHolder?.target as VideoPageData?
        val vid = pageInfo?.epis?.episIdStr
        val viewModel = (target as VideoPlayerActivity).viewModel
        viewModel.loadSubtitle(url, vid)
    }
}
