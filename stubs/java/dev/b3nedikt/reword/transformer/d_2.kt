/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: the transformer
 * of Material's text input layouts: their hint.
 */
package dev.b3nedikt.reword.transformer

import android.view.View

class d_2 private constructor() : a_2() {
    override fun a(): Set<String> = setOf("hint")

    override fun b(): Class<out View> = com.google.android.material.textfield.TextInputLayout::class.java

    override fun c(view: View, map: Map<String, Int>) {
        val v = view as com.google.android.material.textfield.TextInputLayout
        text(v, map, "hint")?.let { v.hint = it }
    }

    companion object {
        @JvmField
        val a = d_2()
    }
}
