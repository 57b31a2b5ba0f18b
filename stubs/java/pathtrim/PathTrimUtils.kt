/*
 * Stand-in for a renamed lottie internal (its path utilities) under the name the app calls: trims a
 * path to the part between start and end (fractions of its length, moved on by offset); hands on to
 * lottie's public Utils.applyTrimPathIfNeeded. shared is the path measure such trims may share.
 */
package pathtrim

import android.graphics.Path
import android.graphics.PathMeasure
import com.airbnb.lottie.utils.Utils

object PathTrimUtils {
    @JvmField
    val shared = PathMeasure()

    @JvmStatic
    fun applyTrimPath(path: Path?, start: Float, end: Float, offset: Float) {
        if (path != null) Utils.applyTrimPathIfNeeded(path, start, end, offset)
    }
}
