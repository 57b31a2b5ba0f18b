/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: the transformer
 * of Material's text input layouts: their hint.
 */
package dev.b3nedikt.reword.transformer

import com.google.android.material.textfield.TextInputLayout

class d_2 private constructor() : TextsTransformer<TextInputLayout>(
    TextInputLayout::class.java, mapOf("hint" to { v, s -> v.hint = s }),
) {
    companion object {
        @JvmField
        val a = d_2()
    }
}
