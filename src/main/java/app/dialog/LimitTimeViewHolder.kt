package app.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import app.binding.items.DispatchRunnable
import app.view.cache.EventBus
import com.fenlevel.R
import com.fenlevel.databinding.DialogLimitTimeLayoutBinding
import com.fenlevel.network.data.CoinFloatVo
import com.tormelin.frame.inflate.DialogViewStubHolder

/**
 * The content of the limited-time coin dialog (LimitTimeDialog): the offer's two steps, each with its
 * icon (the second only when the offer has a second step). The icon of a step not yet done pulses;
 * each bind restarts the pulses (DispatchRunnable kind 12). updateCoinInfo shows a newer offer.
 */
class LimitTimeViewHolder(context: Context) : DialogViewStubHolder(context, R.layout.dialog_limit_time_layout) {
    var binding: DialogLimitTimeLayoutBinding? = null
    var animator: Animator? = null
    var animatorSecond: Animator? = null

    override fun bindViews(view: View) {
        binding = DialogLimitTimeLayoutBinding.bind(view)
    }

    override fun bindData(view: View, data: Any?) {
        val vo = data as CoinFloatVo? ?: return
        val binding = binding ?: return
        binding.proIcon2.visibility = if (vo.desc2.isEmpty()) View.GONE else View.VISIBLE
        EventBus.post(DispatchRunnable(12, this, vo, binding))
    }

    fun updateCoinInfo(vo: CoinFloatVo?) {
        bindData(vo)
    }

    override fun recycle() {
        animator?.cancel()
        animatorSecond?.cancel()
    }

    companion object {
        /** Starts the icon's pulse, which runs until its animator is cancelled. */
        @JvmStatic
        fun startAnimation(holder: LimitTimeViewHolder, view: View): Animator =
            ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f).apply {
                duration = 600L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
    }
}
