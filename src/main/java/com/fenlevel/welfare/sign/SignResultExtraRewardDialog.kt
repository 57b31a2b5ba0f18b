package com.fenlevel.welfare.sign

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.inflate.BaseItemViewStubHolder

/**
 * The sign-in result with its extra reward tasks (browse, rewarded ad). Its content is the view
 * holder that the attach listener given to DialogHelper sets.
 */
class SignResultExtraRewardDialog : BaseDialogFragmentWithViewHolder<Any, BaseItemViewStubHolder<*>>()
