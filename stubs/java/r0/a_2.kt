/*
 * Stand-in for a renamed (R8) internal of coil that app.util.CommonUtils calls under this name:
 * N tells whether a bitmap config is the hardware one.
 */
package r0

import android.graphics.Bitmap
import android.os.Build

object a_2 {
    @JvmStatic
    fun N(config: Bitmap.Config): Boolean = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
