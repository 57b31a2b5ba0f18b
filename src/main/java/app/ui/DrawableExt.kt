package app.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable

/** DrawableUtils.createRoundRectDrawable for a view's context: a fill, an optional stroke and a corner radius. */
fun Context.createRoundRectDrawable(fillColor: Int, strokeColor: Int = 0, strokeWidth: Int = 0, radius: Int = 0): GradientDrawable =
    DrawableUtils.createRoundRectDrawable(fillColor, strokeColor, strokeWidth, radius)

/** DrawableUtils.createGradientDrawable for a view's context, with no stroke and no corners. */
fun Context.createGradientDrawable(
    colors: IntArray,
    gradientType: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
): GradientDrawable = DrawableUtils.createGradientDrawable(colors, gradientType, 0, 0, 0)
