package adcore

import ads.NativeAd2

/**
 * Helpers for loaded ads.
 */
object AdUtils {
    /** Frees what a dropped ad holds; anything that is not a loaded ad is left alone. */
    @JvmStatic
    fun destroy(ad: Any?) {
        (ad as? NativeAd2)?.release()
    }
}
