/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: a view
 * transformer: the attribute names it handles (a), the view class it handles (b), and c(), which
 * sets a view's texts from a map of attribute names to string resource ids.
 */
package dev.b3nedikt.reword.transformer

import android.view.View

abstract class a_2 {
    abstract fun a(): Set<String>

    abstract fun b(): Class<out View>

    abstract fun c(view: View, map: Map<String, Int>)

    /** The text of [name]'s resource in [map], or null when the map has none. */
    protected fun text(view: View, map: Map<String, Int>, name: String): CharSequence? =
        map[name]?.let { view.resources.getText(it) }
}
