package com.fenlevel.video.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Repeats the pay page's highlight sweep (SearchFactory kind 4): when one sweep ends, the next
 * starts a second later through startBigHighLight, for as long as the page's activity lives and
 * its background is shown.
 */
class BaseListenerHolder(val holder: RechargePageHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val owner = holder.context as? LifecycleOwner ?: return
        owner.lifecycleScope.launch { startBigHighLight(holder, this) }
    }
}
