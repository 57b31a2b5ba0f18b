/*
 * Stand-in for a renamed (R8) class of the reword library (dev.b3nedikt.reword, which no registry here
 * serves) that the code uses under this name: the transformer
 * of image views: their content description.
 */
package dev.b3nedikt.reword.transformer

import android.widget.ImageView

class f private constructor() : TextsTransformer<ImageView>(
    ImageView::class.java, mapOf("contentDescription" to { v, s -> v.contentDescription = s }),
) {
    companion object {
        @JvmField
        val a = f()
    }
}
