/*
 * Hosts EarnGoldSpinnerHolder in a dialog fragment fed with GoldCoinVo. The dialog uses a 0.9
 * width ratio, and back closes it but an outside touch does not.
 */
package com.fenlevel.video.dialog

import app.callback.EarnGoldSpinnerHolder
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.fenlevel.network.data.GoldCoinVo

class EarnGoldSpinnerDialog : BaseDialogFragmentWithViewHolder<GoldCoinVo, EarnGoldSpinnerHolder>() {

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
