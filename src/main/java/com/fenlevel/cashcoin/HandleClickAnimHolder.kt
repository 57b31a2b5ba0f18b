package com.fenlevel.cashcoin

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseItemViewStubHolder
import com.fenlevel.databinding.HandleClickAnimLayoutBinding

/** The coin task card names the same hint ClickAnimator. */
typealias ClickAnimator = HandleClickAnimHolder

/**
 * The tap hint of the coin cash page: a hand that taps again and again while its background
 * pulses. Any data shows it and starts the loop; null hides it and stops the loop.
 */
class HandleClickAnimHolder(stub: AsyncViewStub, val fragment: Fragment?) : BaseItemViewStubHolder<Any>(stub) {
    var animator: ValueAnimator? = null
    internal var lifecycleHolder: CoinCashLifecycleHolder? = null
    private var binding: HandleClickAnimLayoutBinding? = null

    override fun isAutoInflate(): Boolean = false

    override fun isValidData(data: Any?): Boolean = data != null

    override fun findViews(view: View) {
        binding = HandleClickAnimLayoutBinding.bind(view)
        (view as? ConstraintLayout)?.let { lifecycleHolder = CoinCashLifecycleHolder(this, it) }
    }

    override fun bind(view: View, data: Any?) {
        val binding = binding ?: return
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener(HandleClickAnimUpdateListener((20 * view.resources.displayMetrics.density).toInt(), binding))
            start()
        }
    }

    override fun onRecycle() {
        cancel()
    }

    fun play(data: Any?) = bindData(data)

    fun cancel() {
        animator?.cancel()
    }
}
