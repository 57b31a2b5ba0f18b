package common

import android.graphics.Color

/** Colour parsing for views styled from server values. */
object NetworkUtils {
    @JvmStatic
    fun parseColor(color: String): Int = Color.parseColor(color)
}
