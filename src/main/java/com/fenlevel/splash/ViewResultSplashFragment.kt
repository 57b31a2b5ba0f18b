package com.fenlevel.splash

import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.inflate.BaseItemViewStubHolder

/**
 * The open-screen native ad shown over the screen. Its content is the view holder that the
 * creator sets (SplashResultHolder).
 */
class ViewResultSplashFragment : BaseDialogFragmentWithViewHolder<Any, BaseItemViewStubHolder<*>>()
