package com.fenlevel.advertise

import com.fenlevel.network.data.HeavenlyWelfareVO
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder

/**
 * Hosts the long-time-no-revenue reward offer (LongTimeNoRevenueDialog); back closes it, an
 * outside touch does not.
 */
class LongTimeNoRevenueRewardDialog : BaseDialogFragmentWithViewHolder<HeavenlyWelfareVO, LongTimeNoRevenueDialog>() {
    init {
        cancelOnTouchOutside = false
        cancelable = true
    }
}
