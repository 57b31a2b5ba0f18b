/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: the transformer
 * of AppCompat's toolbars: their title and subtitle.
 */
package dev.b3nedikt.reword.transformer

import android.view.View

class h private constructor() : a_2() {
    override fun a(): Set<String> = setOf("title", "subtitle")

    override fun b(): Class<out View> = androidx.appcompat.widget.Toolbar::class.java

    override fun c(view: View, map: Map<String, Int>) {
        val v = view as androidx.appcompat.widget.Toolbar
        text(v, map, "title")?.let { v.title = it }
        text(v, map, "subtitle")?.let { v.subtitle = it }
    }

    companion object {
        @JvmField
        val a = h()
    }
}
