package com.fenlevel.cashcoin.dialog

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.inflate.BaseItemViewStubHolder

/**
 * The dialog where the user picks the withdrawal way of an exchange. Its content is the view
 * holder that the creator sets.
 */
class ExchangeWithdrawalWayChoiceDialog : BaseDialogFragmentWithViewHolder<Any, BaseItemViewStubHolder<*>>()
