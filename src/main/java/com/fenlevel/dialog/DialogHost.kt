package com.fenlevel.dialog

import com.fenlevel.video.VideoRechargeWrapperData

/**
 * The host of a dialog that can send the user to recharge: it gets the recharge chosen in the
 * dialog, and is told when the dialog goes.
 */
interface DialogHost {
    fun onRechargeData(videoRechargeWrapperData: VideoRechargeWrapperData)

    fun onDismiss()
}

/** The remove-ads dialogs' names for the host they tell of a dismiss. */
typealias VipRemoveAdCallback = DialogHost
typealias SimpleDialog = DialogHost
