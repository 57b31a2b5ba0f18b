package com.fenlevel.welfare.cash

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.inflate.BaseItemViewStubHolder

/**
 * The cash-earning offer for a new user (NewUserPopupVO). Its content is the view holder that the
 * creator sets.
 */
class CashEranForNewDialog : BaseDialogFragmentWithViewHolder<Any, BaseItemViewStubHolder<*>>()
