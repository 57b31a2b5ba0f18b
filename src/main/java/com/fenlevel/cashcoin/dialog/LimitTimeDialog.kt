package com.fenlevel.cashcoin.dialog

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.inflate.BaseItemViewStubHolder

/**
 * The limited-time coin offer shown when leaving the player. Its content is the view holder that
 * the creator sets.
 */
class LimitTimeDialog : BaseDialogFragmentWithViewHolder<Any, BaseItemViewStubHolder<*>>()
