/*
 * Stand-in for a class that R8 made (outlined code, or the default methods of an interface) and put into
 * this package, which the code calls under this name; no artifact holds it: calls of Android 11
 * and later: t() is a window manager's current metrics, u() the bounds of metrics.
 */
package androidx.media3.exoplayer.source.mediaparser

import android.graphics.Rect
import android.view.WindowManager
import android.view.WindowMetrics
import androidx.annotation.RequiresApi

@RequiresApi(30)
object a_2 {
    @JvmStatic
    fun t(windowManager: WindowManager): WindowMetrics = windowManager.currentWindowMetrics

    @JvmStatic
    fun u(metrics: WindowMetrics): Rect = metrics.bounds
}
