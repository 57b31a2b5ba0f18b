/*
 * The welfare tip of the index tab: the tip view, its slide animator (built on first use), the
 * controller that shows and hides it, and whether it may still show and is animating now.
 */
package com.fenlevel.home.tab.index

import android.animation.ObjectAnimator
import android.view.View
import app.callback.FactoryFunction
import widget.TipViewController

class ActivityUtil {
    var targetView: View? = null
    lateinit var animator: Lazy<ObjectAnimator>
    lateinit var tipController: TipViewController
    var enabled = true
    var animating = false

    /**
     * Starts the shown tip's bounce (FactoryFunction 27) unless the tip was let go or bounces already; it
     * becomes the animator that releaseListeners cancels.
     */
    fun refresh() {
        if (!enabled || animating) return
        val bounce = FactoryFunction(this, 27).invoke() as ObjectAnimator
        animator = lazyOf(bounce)
        bounce.start()
    }
}
