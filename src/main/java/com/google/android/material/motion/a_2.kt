package com.google.android.material.motion

import android.animation.ValueAnimator
import com.fenlevel.splash.SplashActivity
import com.fenlevel.splash.StartupAdFragment

/**
 * An animator update listener that the app's code reaches under this name; [kind] 2: the launch
 * ad step's progress (0 to 1) moves the launch screen's progress bar.
 */
class a_2(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fragment = target as StartupAdFragment
        (fragment.activity as? SplashActivity)?.updateProgress(animation.animatedValue as Float)
    }
}
