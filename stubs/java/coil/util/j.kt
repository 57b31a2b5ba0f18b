/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the bitmap
 * helpers: a are the configs that transformations accept, e() turns a dimension into pixels for a
 * scale (an undefined one is unbounded: the smallest int to fill, the largest to fit).
 */
package coil.util

import android.graphics.Bitmap
import android.os.Build
import coil.size.Scale

object j {
    @JvmField
    val a: Set<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26) {
        setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        setOf(Bitmap.Config.ARGB_8888)
    }

    @JvmStatic
    fun e(dimension: Any, scale: Scale): Int = when {
        dimension is coil.size.a_2 -> dimension.b
        scale == Scale.FILL -> Int.MIN_VALUE
        else -> Int.MAX_VALUE
    }
}
