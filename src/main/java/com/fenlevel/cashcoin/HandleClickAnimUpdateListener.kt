/*
 * Moves the hand view diagonally up and left while the background fades in, following a
 * ValueAnimator whose value is a Float fraction.
 */
package com.fenlevel.cashcoin

import android.animation.ValueAnimator
import com.fenlevel.databinding.HandleClickAnimLayoutBinding

class HandleClickAnimUpdateListener(
    private val animDistance: Int,
    private val binding: HandleClickAnimLayoutBinding,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val fraction = it.animatedValue as Float
        val translation = -fraction * animDistance
        binding.handView.translationX = translation
        binding.handView.translationY = translation
        // Fraction 0 gives alpha 0.4 and no offset. Fraction 1 gives alpha 1 and both offsets at
        // minus animDistance.
        binding.bgView.alpha = 1.0f - (0.6f * (1 - fraction))
    }
}
