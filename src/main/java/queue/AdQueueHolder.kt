package queue

import android.graphics.Bitmap
import android.os.Build
import coil.target.ViewTarget

/**
 * The request checks of the image memory cache (ActionRouter kind 26): whether a bitmap of a
 * given config may serve a request.
 */
class AdQueueHolder {
    companion object {
        /**
         * A hardware bitmap serves only a request that allows hardware bitmaps and whose view, when
         * it is attached, draws with hardware acceleration; any other config always may.
         */
        @JvmStatic
        fun isConfigValidForHardware(request: coil.request.g_2, config: Bitmap.Config): Boolean {
            if (Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.HARDWARE) return true
            if (!request.l) return false
            val view = (request.c as? ViewTarget<*>)?.view ?: return true
            return !view.isAttachedToWindow || view.isHardwareAccelerated
        }
    }
}
