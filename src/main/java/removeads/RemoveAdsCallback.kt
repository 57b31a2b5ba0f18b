package removeads

import com.fenlevel.dialog.DialogHost
import com.fenlevel.video.VideoActivityViewHolder
import com.fenlevel.video.VideoRechargeWrapperData
import java.lang.ref.WeakReference
import vip.VipCallback

/**
 * The player's remove-ads offer tells its host through this: a chosen recharge goes on to the
 * caller's callback; on dismiss the player plays on if it was playing when the offer opened.
 */
class RemoveAdsCallback(
    private val callback: VipCallback,
    private val wasPlaying: Boolean,
    private val holderRef: WeakReference<VideoActivityViewHolder>,
) : DialogHost {
    override fun onRechargeData(videoRechargeWrapperData: VideoRechargeWrapperData) {
        callback.onRechargeData(videoRechargeWrapperData)
    }

    override fun onDismiss() {
        if (wasPlaying) {
            holderRef.get()?.resumePlayer()
        }
        callback.onDismiss()
    }
}
