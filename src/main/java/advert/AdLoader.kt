package advert

import advertise.AdLoadCallback
import advertise.AdvertiseManager
import advertise.InterstitialAd2
import android.app.Activity
import android.os.Bundle
import app.message.EventListener2
import com.fenlevel.advertise.SplashLoadListener

/**
 * Starts the splash ad waterfall and releases splash ads that are no longer wanted.
 */
object AdLoader {
    /** Drops a cached ad; null is ignored. */
    @JvmStatic
    fun release(ad: InterstitialAd2?) {
        ad?.release()
    }

    /**
     * Loads the units of [units] from [index] on in the listener's activity. Returns false when no
     * load starts: the activity is gone or the list is empty.
     */
    @JvmStatic
    fun load(units: List<*>, extras: Bundle, listener: SplashLoadListener, index: Int, callback: AdLoadCallback): Boolean {
        val activity: Activity = listener.activityRef.get() ?: return false
        if (units.isEmpty()) return false
        AdvertiseManager(listener.transport as? EventListener2).startLoad(activity, units, extras, listener, index, callback)
        return true
    }
}
