/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: the transformer
 * of switches: their on and off texts.
 */
package dev.b3nedikt.reword.transformer

import android.widget.Switch

class c_2 private constructor() : TextsTransformer<Switch>(
    Switch::class.java, mapOf("textOn" to { v, s -> v.textOn = s }, "textOff" to { v, s -> v.textOff = s }),
) {
    companion object {
        @JvmField
        val a = c_2()
    }
}
