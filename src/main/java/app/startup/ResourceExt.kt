package app.startup

import android.graphics.Rect
import android.graphics.drawable.Drawable

/** The string resource formatted with args (ResourceUtils.getFormattedString). */
fun Int.format(vararg args: Any?): String = ResourceUtils.getFormattedString(this, *args)

/** The text (null or empty as it is) with the drawable inserted as an image span at insertIndex (ResourceUtils.appendImageSpan). */
fun CharSequence?.buildIconText(
    insertIndex: Int,
    drawable: Drawable,
    bounds: Rect?,
    insertLeftWhiteSpace: Boolean,
    insertRightWhiteSpace: Boolean,
): CharSequence? = ResourceUtils.appendImageSpan(this, insertIndex, drawable, bounds, insertLeftWhiteSpace, insertRightWhiteSpace)
