/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: a view
 * transformer: the attribute names it handles (a), the view class it handles (b), and c(), which
 * sets a view's texts from a map of attribute names to string resource ids. TextsTransformer is
 * the form that the transformers here share.
 */
package dev.b3nedikt.reword.transformer

import android.view.View

abstract class a_2 {
    abstract fun a(): Set<String>

    abstract fun b(): Class<out View>

    abstract fun c(view: View, map: Map<String, Int>)

}

/** A transformer that sets, for each attribute name it handles, one text of a view of class [type]. */
abstract class TextsTransformer<V : View>(
    private val type: Class<V>, private val setters: Map<String, (V, CharSequence) -> Unit>,
) : a_2() {
    override fun a(): Set<String> = setters.keys

    override fun b(): Class<out View> = type

    override fun c(view: View, map: Map<String, Int>) {
        for ((name, set) in setters) {
            map[name]?.let { set(type.cast(view)!!, view.resources.getText(it)) }
        }
    }
}
