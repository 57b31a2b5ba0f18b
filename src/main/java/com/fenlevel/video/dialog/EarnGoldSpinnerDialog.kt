/*
 * Hosts EarnGoldSpinnerHolder in a dialog fragment fed with GoldCoinVo. The dialog uses a 0.9
 * width ratio, and back closes it but an outside touch does not.
 */
package com.fenlevel.video.dialog

import android.animation.AnimatorSet
import app.callback.EarnGoldSpinnerHolder
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.fenlevel.network.data.GoldCoinVo

class EarnGoldSpinnerDialog : BaseDialogFragmentWithViewHolder<GoldCoinVo, EarnGoldSpinnerHolder>() {

    /** True while the wheel turns; a bonus that comes during a spin is not spun again. */
    var spinning = false

    /** The running spin, kept so that the dialog can stop it. */
    var spinAnimator: AnimatorSet? = null

    /** The holder's views, the wheel (spinner) among them; null until they are bound. */
    val binding get() = viewHolder?.binding

    init {
        cancelOnTouchOutside = false
        cancelable = true
    }

    override fun widthRatio(): Float {
        return 0.9f
    }

    override fun useWidthRatio(): Boolean {
        return true
    }
}
