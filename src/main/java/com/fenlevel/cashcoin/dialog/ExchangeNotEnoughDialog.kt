package com.fenlevel.cashcoin.dialog

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.inflate.BaseItemViewStubHolder

/**
 * The dialog that tells the user the coins are not enough for an exchange (ExchangeNotEnoughData).
 * Its content is the view holder that the creator sets.
 */
class ExchangeNotEnoughDialog : BaseDialogFragmentWithViewHolder<Any, BaseItemViewStubHolder<*>>()
