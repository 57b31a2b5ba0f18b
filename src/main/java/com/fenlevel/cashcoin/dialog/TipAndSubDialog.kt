package com.fenlevel.cashcoin.dialog

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.inflate.BaseItemViewStubHolder

/**
 * The tip and subscription offer of the player (TipAndSubData). Its content is the view holder
 * that the creator sets.
 */
class TipAndSubDialog : BaseDialogFragmentWithViewHolder<Any, BaseItemViewStubHolder<*>>()
