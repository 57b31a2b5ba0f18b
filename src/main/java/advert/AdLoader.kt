package advert

import advertise.AdLoadCallback
import advertise.AdManager
import advertise.AdRequest2
import advertise.InterstitialAd2
import android.app.Activity
import android.os.Bundle
import com.fenlevel.advertise.SplashLoadListener

/**
 * Loads splash ads and releases those that are no longer wanted.
 */
object AdLoader {
    /** Drops a cached ad; null is ignored. */
    @JvmStatic
    fun release(ad: InterstitialAd2?) {
        ad?.release()
    }

    /**
     * Loads the unit at [index] of [units] in the listener's activity straight from its SDK, which
     * tells the listener of the loaded unit or the failure. This is how the open-screen ad of the
     * next return loads while the app goes to the background, where the full-screen ads' queue
     * (AdvertiseManager.startLoad, AdLoadTask) waits. Returns false when no load starts: the
     * activity is gone or there is no such unit.
     */
    @JvmStatic
    fun load(units: List<*>, extras: Bundle, listener: SplashLoadListener, index: Int, callback: AdLoadCallback): Boolean {
        val activity: Activity = listener.activityRef.get() ?: return false
        val unit = units.getOrNull(index) as AdRequest2? ?: return false
        return AdManager.requestAdvertise2(activity, unit, extras, listener)
    }
}
