/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: the transformer
 * of image views: their content description.
 */
package dev.b3nedikt.reword.transformer

import android.view.View

class f private constructor() : a_2() {
    override fun a(): Set<String> = setOf("contentDescription")

    override fun b(): Class<out View> = android.widget.ImageView::class.java

    override fun c(view: View, map: Map<String, Int>) {
        val v = view as android.widget.ImageView
        text(v, map, "contentDescription")?.let { v.contentDescription = it }
    }

    companion object {
        @JvmField
        val a = f()
    }
}
