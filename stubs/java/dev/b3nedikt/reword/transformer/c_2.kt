/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: the transformer
 * of switches: their on and off texts.
 */
package dev.b3nedikt.reword.transformer

import android.view.View

class c_2 private constructor() : a_2() {
    override fun a(): Set<String> = setOf("textOn", "textOff")

    override fun b(): Class<out View> = android.widget.Switch::class.java

    override fun c(view: View, map: Map<String, Int>) {
        val v = view as android.widget.Switch
        text(v, map, "textOn")?.let { v.textOn = it }
        text(v, map, "textOff")?.let { v.textOff = it }
    }

    companion object {
        @JvmField
        val a = c_2()
    }
}
