package com.fenlevel.home.crash

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.inflate.BaseItemViewStubHolder

/**
 * The cash-earned result (a BonusGetRespVO). Its content is the view holder that the creator sets.
 */
class CashEarnResultDialog : BaseDialogFragmentWithViewHolder<Any, BaseItemViewStubHolder<*>>()
