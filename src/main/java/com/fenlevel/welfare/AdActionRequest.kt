package com.fenlevel.welfare

import advertise.AdError2
import advertise.AdInfo
import android.content.Context
import app.ads.AdListener2
import com.fenlevel.network.data.AdEventRespVo
import com.fenlevel.network.data.WatchTaskBaseVO
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference

/**
 * The rewarded ad of an ad watch task on the welfare page: once the ad closes after its reward,
 * the task is reported done and its bonus claimed.
 */
class AdActionRequest(
    private val context: WeakReference<out Context>,
    private val watchTask: WatchTaskBaseVO,
    strategy: AdStrategy,
    private val host: WeakReference<WelfareFragmentViewHolder>
) : AdListener2 {
    private var rewarded = false

    /** The reward (NdActionAdLoader hands it over as onAdLoaded, a failure as onAdRewarded). */
    override fun onAdLoaded(createInContainer: AdInfo) {
        rewarded = true
    }

    override fun onAdFailed(createInContainer: AdInfo) = Unit

    override fun onAdRewarded(createInContainer: AdError2) = Unit

    override fun onAdEvent(createInContainer: AdEventRespVo) = Unit

    override fun onAdClose() {
        if (!rewarded || context.get() == null) return
        val viewModel = host.get()?.viewModel ?: return
        viewModel.asyncCall { viewModel.getOnlineEarn(watchTask) }
    }
}
