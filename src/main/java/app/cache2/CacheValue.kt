/*
 * Pairs a decoded bitmap with a map of extra values kept alongside it.
 */
package app.cache2

import android.graphics.Bitmap

data class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, Any>,
) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
