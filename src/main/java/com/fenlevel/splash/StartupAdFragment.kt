package com.fenlevel.splash

import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import fenlevel.callback.ResultCallback

/**
 * The launch-ad step of the launch screen: its progress bar runs on [progressAnimator] while the
 * ad loads, and [finish] ends the step, telling the host that the launch is over.
 */
class StartupAdFragment : Fragment() {
    var progressAnimator: ValueAnimator? = null

    /** True while the fragment is stopped: a loaded ad is then kept for later, not shown. */
    var isStopped = false

    fun hostActivity(): FragmentActivity? = activity

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        isStopped = true
        super.onStop()
    }

    /** [adShown]: the ad is on screen and the host goes on when it closes. */
    fun finish(adShown: Boolean) {
        progressAnimator?.cancel()
        progressAnimator = null
        if (!adShown) (activity as? ResultCallback)?.onProgress(3)
    }
}
