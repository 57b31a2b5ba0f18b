/*
 * The welfare tip of the index tab: the tip view, its slide animator (built on first use), the
 * controller that shows and hides it, and whether it may still show and is animating now.
 */
package com.fenlevel.home.tab.index

import android.animation.ObjectAnimator
import android.view.View
import widget.TipViewController

class ActivityUtil {
    var targetView: View? = null
    lateinit var animator: Lazy<ObjectAnimator>
    lateinit var tipController: TipViewController
    var enabled = true
    var animating = false

    /** Refreshes the shown tip (g_2 case 26); nothing shows what it redraws, so a no-op. */
    fun refresh() {}
}
