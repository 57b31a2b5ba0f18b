package com.fenlevel.dialog

import androidx.fragment.app.FragmentActivity
import app.dialog.RewardDialogHolder
import com.tormelin.frame.dialogfragment.DialogFragmentHelper

/** Shows the extra reward offer after an ad unlock (RewardDialogHolder in mode 1). */
object AdUnlockDialogs {
    /** [helper] is the unlock progress that the offer belongs to; ActionRouter pauses and resumes it. */
    fun show(activity: FragmentActivity, unlockData: AdUnlockInfo?, helper: AdUnlockHelper, cancelOnTouchOutside: Boolean) {
        val dialog = AdUnlockExtraDialog()
        dialog.cancelOnTouchOutside = cancelOnTouchOutside
        val holder = RewardDialogHolder(activity, 1)
        holder.bindData(unlockData)
        dialog.viewHolder = holder
        DialogFragmentHelper.show(activity, dialog, "ad_unlock_extra_dialog")
    }
}
