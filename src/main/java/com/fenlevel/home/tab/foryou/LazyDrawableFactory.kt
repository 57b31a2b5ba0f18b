/*
 * Builds a drawable only when invoked, choosing its form by mode. Mode 0 gives a rounded rectangle
 * filled with one resource color. Any other mode gives a top-left to bottom-right gradient
 * rectangle whose colors come from a string-array resource. Both share the same corner radius
 * dimension.
 */
package com.fenlevel.home.tab.foryou

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.view.cache.EventBus as AppContextHolder
import com.fenlevel.R
import app.startup.ResourceUtils
import app.ui.DrawableUtils

class LazyDrawableFactory(
    val owner: ForYouSeriesHolder,
    val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                owner.getContext()
                val context = owner.getContext()
                DrawableUtils.createRoundRectDrawable(
                    ContextCompat.getColor(context, R.color.color_100_0CFFFFFF),
                    0,
                    0,
                    ResourceUtils.getDimensionPx(R.dimen.alpha_radius).toInt()
                )
            }
            else -> {
                val appContext = AppContextHolder.context
                // If the array cannot be read, the error is logged and an empty array is used, so
                // colors ends up empty rather than the exception escaping.
                val colorStrings = try {
                    appContext.resources.getStringArray(R.array.bonus_book_title_border)
                } catch (e: Throwable) {
                    ResourceUtils.logResourceError(R.array.bonus_book_title_border, e)
                    ResourceUtils.EMPTY_STRINGS
                }
                // Each entry goes through Color.parseColor, so it must be a color string such as
                // "#RRGGBB"; a parse failure here is not covered by the try above.
                val colors = IntArray(colorStrings.size).also { array ->
                    colorStrings.forEachIndexed { index, color ->
                        array[index] = Color.parseColor(color)
                    }
                }
                owner.getContext()
                DrawableUtils.createGradientDrawable(
                    colors,
                    GradientDrawable.Orientation.TL_BR,
                    0,
                    GradientDrawable.RECTANGLE,
                    0
                ).apply {
                    cornerRadius = ResourceUtils.getDimensionPx(R.dimen.alpha_radius).toFloat()
                }
            }
        }
    }
}
