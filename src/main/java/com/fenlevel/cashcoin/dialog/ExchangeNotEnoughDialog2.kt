package com.fenlevel.cashcoin.dialog

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.inflate.BaseItemViewStubHolder

/**
 * The dialog that offers the sign-in when the coins are not enough for an exchange
 * (ExchangeNotEnoughData). Its content is the view holder that the creator sets.
 */
class ExchangeNotEnoughDialog2 : BaseDialogFragmentWithViewHolder<Any, BaseItemViewStubHolder<*>>()
