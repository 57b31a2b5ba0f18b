/*
 * Sets one margin on a view whose layout params are margin params; a view with other params or
 * none is left unchanged.
 */
package ext

import android.view.View
import android.view.ViewGroup

/** Margin setters for views inside margin layouts. */
object ViewUtils {
    @JvmStatic
    fun setViewTopMargin(view: View, topMargin: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = topMargin
        // Assigning the params back makes the view request a new layout, so the new margin takes
        // effect.
        view.layoutParams = params
    }

    @JvmStatic
    fun setImageMarginEnd(view: View, marginEnd: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginEnd = marginEnd
        view.layoutParams = params
    }
}
