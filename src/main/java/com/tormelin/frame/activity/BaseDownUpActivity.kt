package com.tormelin.frame.activity

/**
 * An activity whose page slides up as it opens and down as it closes: a swipe doesn't close it
 * (SwipeBackListener), and AnimationCallback keeps [animating] while the slide runs.
 */
open class BaseDownUpActivity : BaseActivity() {
    /** Whether the slide is running. */
    @JvmField
    var animating = false

    /** What the page does once its slide has ended; nothing unless a page says so. */
    open fun onPostRun() {
    }

    companion object {
        /** The slide of [activity] has ended. */
        @JvmStatic
        fun onPostRun(activity: BaseDownUpActivity) = activity.onPostRun()
    }
}
