/*
 * Per-frame update listener for the earn-reward float animation. It drives the cash layout when
 * animationType is 0 and the gold layout for any other value. It holds the binding only weakly.
 * Once that binding is cleared, the listener removes all update listeners from the animator and
 * cancels it, so later frames no longer touch the views.
 */
package com.fenlevel.video.holder

import android.animation.ValueAnimator
import com.fenlevel.databinding.VideoFloatEarnCashLayoutBinding
import com.fenlevel.databinding.VideoFloatEarnGoldLayoutBinding
import java.lang.ref.WeakReference

class FloatEarnAnimationListener(
    val bindingRef: WeakReference<*>,
    val animator: ValueAnimator,
    val animationType: Int//0-现金,其他-金币
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (animationType) {
            0 -> {
                // animatedValue must be a Float or this cast throws. The shine views scale to 1.5
                // times it, so a value of 1 gives a scale of 1.5.
                val fraction = animation.animatedValue as Float
                val scaleFactor = 1.5f * fraction
                // bindingRef must hold the cash binding when animationType is 0, or this cast
                // throws.
                val binding = bindingRef.get() as VideoFloatEarnCashLayoutBinding?
                if (binding == null) {
                    animator.removeAllUpdateListeners()
                    animator.cancel()
                } else {
                    binding.ivShineBack.scaleX = scaleFactor
                    binding.ivShineBack.scaleY = scaleFactor
                    binding.ivShineFront.scaleX = scaleFactor
                    binding.ivShineFront.scaleY = scaleFactor
                    // Maps 0.1 to -7 degrees and 1.0 to +7 degrees. For example, 0.55 gives -7 +
                    // (0.45 / 0.9) * 14 = 0, and values below 0.1 rotate past -7.
                    binding.ivCash.rotation =
                        -7.0f + ((fraction - 0.1f) / 0.9f) * 14f
                }
            }

            else -> {
                val fraction = animation.animatedValue as Float
                val scaleFactor = 1.5f * fraction
                // bindingRef must hold the gold binding for any non-zero type, or this cast
                // throws.
                val binding = bindingRef.get() as VideoFloatEarnGoldLayoutBinding?
                if (binding == null) {
                    animator.removeAllUpdateListeners()
                    animator.cancel()
                } else {
                    binding.ivShineBack.scaleX = scaleFactor
                    binding.ivShineBack.scaleY = scaleFactor
                    binding.ivShineFront.scaleX = scaleFactor
                    binding.ivShineFront.scaleY = scaleFactor
                    // Uses the same rotation mapping as the cash branch, applied to the gold icon.
                    binding.ivGold.rotation =
                        -7.0f + ((fraction - 0.1f) / 0.9f) * 14f
                }
            }
        }
    }
}
