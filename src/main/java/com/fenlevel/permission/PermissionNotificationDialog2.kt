/*
 * Sets up the second notification-permission dialog at a 0.9 width ratio (useWidthRatio turns the
 * ratio on); it stays cancelable, but a touch outside does not close it.
 */
package com.fenlevel.permission

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import permissionview.NotificationPermissionHolder2

/**
 * The second notification-permission prompt (NotificationPermissionHolder2).
 */
class PermissionNotificationDialog2 : BaseDialogFragmentWithViewHolder<Any, NotificationPermissionHolder2>() {
    init {
        cancelOnTouchOutside = false
        cancelable = true
    }

    override fun widthRatio(): Float = 0.9f

    override fun useWidthRatio(): Boolean = true
}
