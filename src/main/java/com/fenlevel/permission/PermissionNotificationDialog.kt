package com.fenlevel.permission

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import permissionview.NotificationPermissionHolder

/**
 * Asks the user to allow notifications (NotificationPermissionHolder). The companion keeps the
 * prompt's scheduling state across screens.
 */
class PermissionNotificationDialog : BaseDialogFragmentWithViewHolder<Any, NotificationPermissionHolder>() {
    init {
        cancelOnTouchOutside = false
        cancelable = true
    }

    override fun widthRatio(): Float = 0.9f

    override fun useWidthRatio(): Boolean = true

    companion object {
        /** -1 once the prompt was refused for this run, 0 while it may still be requested. */
        @JvmStatic
        var requestState = 0

        /** 0 not scheduled, 1 scheduled, -1 held back for one more check. */
        @JvmStatic
        var popState = 0

        /** 0 with no main screen in front, 1 with one. */
        @JvmStatic
        var state = 0
    }
}
