/*
 * Forwards each animation frame to a weakly held target chosen by mode. Mode 0 sets the animated
 * Int as a GradientDrawable fill color, and other modes pass a Float to
 * SplashActivity.updateProgress. Frames are ignored once the target is collected.
 */
package com.fenlevel.home.tab.foryou

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import com.fenlevel.splash.SplashActivity
import java.lang.ref.WeakReference

class ColorUpdateListener(
    val mode: Int,
    val target: WeakReference<*>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                target.get()?.let { (it as GradientDrawable).setColor((animation.animatedValue as Int)) }
            }
            else -> {
                if (animation.animatedValue is Float) {
                    target.get()?.let { (it as SplashActivity).updateProgress(animation.animatedValue as Float) }
                }
            }
        }
    }
}
