/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: the transformer
 * of text views: their text and hint.
 */
package dev.b3nedikt.reword.transformer

import android.widget.TextView

class g_2 private constructor() : TextsTransformer<TextView>(
    TextView::class.java, mapOf("text" to { v, s -> v.text = s }, "hint" to { v, s -> v.hint = s }),
) {
    companion object {
        @JvmField
        val a = g_2()
    }
}
