/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: the transformer
 * of the platform's toolbars: their title and subtitle.
 */
package dev.b3nedikt.reword.transformer

import android.widget.Toolbar

class e_2 private constructor() : TextsTransformer<Toolbar>(
    Toolbar::class.java, mapOf("title" to { v, s -> v.title = s }, "subtitle" to { v, s -> v.subtitle = s }),
) {
    companion object {
        @JvmField
        val a = e_2()
    }
}
