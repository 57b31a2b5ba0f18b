package com.fenlevel.dialog

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder

/**
 * The activity offer that the player's recommend step shows when an activity is running
 * (DispatchHandler kind 28, ActivityDialogHolder); its dialogListener is told when it goes.
 */
class ActivityDialog : BaseDialogFragmentWithViewHolder<Any, ActivityDialogHolder>()
