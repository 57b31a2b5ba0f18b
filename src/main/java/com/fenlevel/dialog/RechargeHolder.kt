package com.fenlevel.dialog

import androidx.fragment.app.FragmentActivity
import com.tormelin.frame.inflate.DialogViewStubHolder

/** The content of a recharge offer dialog; its close button closes it (DispatchingClickListener 21). */
class RechargeHolder(activity: FragmentActivity, layoutId: Int) : DialogViewStubHolder(activity, layoutId)
