package image

import android.graphics.Bitmap

/** Bitmap sizes for the memory caches. */
object BitmapUtils {
    /** The bytes the bitmap's pixels take. */
    @JvmStatic
    fun getAllocationByteCount(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
