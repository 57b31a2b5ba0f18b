/*
 * Hosts EarnMoreRewardHolder in a dialog fragment for EarnMoreRewardData. It uses a 0.9 width
 * ratio with no dim behind, and back closes it but an outside touch does not.
 */
package com.fenlevel.video.dialog

import app.callback.EarnMoreRewardData
import app.callback.EarnMoreRewardDialog2
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.dialogfragment.DismissListener
import earnmore.EarnMoreRewardPresenter

class EarnMoreRewardDialog : BaseDialogFragmentWithViewHolder<EarnMoreRewardData, EarnMoreRewardDialog2>() {

    init {
        cancelOnTouchOutside = false
        cancelable = true
        dimBehind = false
    }

    override fun widthRatio(): Float {
        return 0.9f
    }

    override fun useWidthRatio(): Boolean {
        return true
    }

    /** Gives the dialog its content, the earn-more holder for the presenter's data; onFinish runs once it is dismissed. */
    fun setup(presenter: EarnMoreRewardPresenter, onFinish: () -> Unit) {
        val holder = EarnMoreRewardDialog2(requireActivity())
        holder.bonusResponse = presenter.bonusResponse
        holder.bindData(presenter.data)
        viewHolder = holder
        dialogListener = DismissListener { onFinish() }
    }
}
