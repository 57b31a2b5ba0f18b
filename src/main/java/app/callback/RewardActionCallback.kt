package app.callback

import advertise.AdInfo
import androidx.fragment.app.FragmentActivity
import com.fenlevel.zone.ndaction.AdStrategy
import com.fenlevel.zone.ndaction.AdvertiseCallbackBase
import com.tormelin.frame.inflate.DialogViewStubHolder
import java.lang.ref.WeakReference

/**
 * The listener of a reward ad that a dialog's button runs, by kind. Kind 5 is RedeemCoinDialog's
 * redeem button: once the ad has been watched to its reward and closes, the dialog closes.
 */
class RewardActionCallback(
    action: AdStrategy,
    private val dialog: WeakReference<out DialogViewStubHolder>,
    private val activity: FragmentActivity,
    private val kind: Int,
) : AdvertiseCallbackBase() {
    private var rewarded = false

    /** The reward (as AdvertiseCallBackAdapter's reward callback, onAdLoaded carries it). */
    override fun onAdLoaded(createInContainer: AdInfo) {
        super.onAdLoaded(createInContainer)
        rewarded = true
    }

    override fun onAdClose() {
        super.onAdClose()
        if (kind == 5 && rewarded && !activity.isFinishing) dialog.get()?.dismissDialog()
    }
}
