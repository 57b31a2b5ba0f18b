package com.fenlevel.cashcoin

import advertise.AdError2
import advertise.AdInfo
import androidx.fragment.app.FragmentActivity
import app.ads.AdListener2
import app.dispatch4.TaggedHandler
import com.fenlevel.network.data.AdEventRespVo
import java.lang.ref.WeakReference

/**
 * The outcome of an extra task's rewarded ad, chosen by kind: 2 is the sign-in result dialog's
 * task, which ends as its browse task does (TaggedHandler kind 3): a closed ad counts as done, a
 * flow that failed (onAdRewarded with the error, as NdActionAdLoader reports it) as not. Told
 * once, and only while the activity is there.
 */
class AdResultCallback(
    private val owner: Any,
    private val activityRef: WeakReference<out FragmentActivity?>,
    private val kind: Int,
) : AdListener2 {
    private var done = false

    override fun onAdLoaded(createInContainer: AdInfo) {}

    override fun onAdFailed(createInContainer: AdInfo) {}

    override fun onAdRewarded(createInContainer: AdError2) = finish(false)

    override fun onAdEvent(createInContainer: AdEventRespVo) {}

    override fun onAdClose() = finish(true)

    private fun finish(success: Boolean) {
        if (done) return
        done = true
        val activity = activityRef.get() ?: return
        when (kind) {
            2 -> TaggedHandler(owner, 3).onUnlockStateChanged(activity, success)
        }
    }
}
