/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: the transformer
 * of text views: their text and hint.
 */
package dev.b3nedikt.reword.transformer

import android.view.View

class g_2 private constructor() : a_2() {
    override fun a(): Set<String> = setOf("text", "hint")

    override fun b(): Class<out View> = android.widget.TextView::class.java

    override fun c(view: View, map: Map<String, Int>) {
        val v = view as android.widget.TextView
        text(v, map, "text")?.let { v.text = it }
        text(v, map, "hint")?.let { v.hint = it }
    }

    companion object {
        @JvmField
        val a = g_2()
    }
}
