package com.fenlevel.dialog

import app.dialog.RewardDialogHolder
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder

/**
 * Offers the extra reward task after an ad unlock (RewardDialogHolder in mode 1); back closes it,
 * an outside touch does not.
 */
class AdUnlockExtraDialog : BaseDialogFragmentWithViewHolder<AdUnlockInfo, RewardDialogHolder>() {
    init {
        cancelOnTouchOutside = false
        cancelable = true
    }
}
