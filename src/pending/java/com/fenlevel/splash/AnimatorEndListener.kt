/*
 * Runs a task when an animator ends, chosen by kind. Kind 2: the launch ad's progress animation
 * has run out, and the task shows the loaded ad.
 */
package com.fenlevel.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener(val task: Runnable, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            2 -> task.run()
        }
    }
}
