package com.fenlevel.account

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder

/**
 * Hosts ChoicePhotoDialog (camera, album or cancel) for the avatar edit; an outside touch closes it.
 */
internal class PhotoTypeChoiceDialog : BaseDialogFragmentWithViewHolder<Any, ChoicePhotoDialog>() {
    init {
        cancelOnTouchOutside = true
        cancelable = true
    }
}
