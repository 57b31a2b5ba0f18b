/*
 * Ties the click-animation holder's view lifecycle to its fragment's view lifecycle owner, and
 * falls back to the default owner when the holder has no fragment.
 */
package com.fenlevel.cashcoin

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import holder.ViewLifecycleHolder

internal class CoinCashLifecycleHolder(
    private val animHolder: HandleClickAnimHolder,
    topView: ConstraintLayout,
) : ViewLifecycleHolder(topView, animHolder, true) {
    override fun getLifecycleOwner(): LifecycleOwner {
        return animHolder.fragment?.viewLifecycleOwner ?: super.getLifecycleOwner()
    }
}
