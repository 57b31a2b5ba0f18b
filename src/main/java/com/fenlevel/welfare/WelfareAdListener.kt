package com.fenlevel.welfare

import advertise.AdError2
import advertise.AdInfo
import androidx.fragment.app.FragmentActivity
import app.ads.AdListener2
import com.fenlevel.network.data.AdEventRespVo
import com.fenlevel.network.data.AddtionTaskVO
import java.lang.ref.WeakReference

/**
 * The rewarded ad of a sign-in addition task: when the ad closes, the task is completed, with
 * its reward only if the ad was watched to the reward.
 */
class WelfareAdListener(
    private val viewModel: WeakReference<WelfareViewModel>,
    private val task: AddtionTaskVO,
    private val parentTaskId: String,
    private val activity: WeakReference<FragmentActivity>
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
        if (activity.get() == null) return
        viewModel.get()?.completeAdditionTask(task, parentTaskId, rewarded)
    }
}
