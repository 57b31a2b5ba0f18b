/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the request
 * helpers: a() tells whether a request may be served at an inexact size, b() resolves a drawable
 * from itself, a resource id or a default.
 */
package coil.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import coil.size.Precision
import coil.target.ImageViewTarget

object g_2 {
    @JvmStatic
    fun a(request: coil.request.g_2): Boolean = when (request.request.precision) {
        Precision.EXACT -> false
        Precision.INEXACT -> true
        // automatic: the size comes from an image view, which scales the picture to fit anyway
        Precision.AUTOMATIC -> request.c is ImageViewTarget
    }

    @JvmStatic
    fun b(request: coil.request.g_2, drawable: Drawable?, resId: Int?, default: Drawable?): Drawable? =
        drawable ?: resId?.let { ContextCompat.getDrawable(request.a, it) } ?: default
}
