/*
 * Makes the dialog shown when an exchange needs more active days (RewardDialogHolder, mode 0, bound to
 * the exchange reply). kind is the creator's case; callers make only 5, this dialog.
 */
package com.tormelin.common

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog.RewardDialogHolder
import com.fenlevel.network.data.GoldCoinExchangeRespVo
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.dialogfragment.DialogCallback

class ActiveDayDialogCreator(private val vo: GoldCoinExchangeRespVo, private val kind: Int) : DialogCallback {
    override fun createDialog(activity: FragmentActivity): DialogFragment =
        BaseDialogFragmentWithViewHolder<GoldCoinExchangeRespVo, RewardDialogHolder>().apply {
            cancelOnTouchOutside = false
            viewHolder = RewardDialogHolder(activity, 0).apply { bindData(vo) }
        }
}
