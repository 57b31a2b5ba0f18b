/*
 * Shows a RemoveInterAdRespVo through ReturnAdDialog in a dialog fragment at a 0.9 width ratio
 * with no dim behind. Back closes it, but an outside touch does not.
 */
package com.fenlevel.video.dialog

import app.callback.ReturnAdDialog
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.fenlevel.network.data.RemoveInterAdRespVo

class TalvoTecAdDialog : BaseDialogFragmentWithViewHolder<RemoveInterAdRespVo, ReturnAdDialog>() {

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
}
