package admanager

import advertise.AdLoader2
import advertise.AdManager2
import advertise.AdRequest2
import advertise.InterstitialAd2
import com.fenlevel.advertise.AdCandidate
import com.fenlevel.advertise.AdvertisePrepareHelper

/**
 * The player's view of the ad cache: whether an ad of a list is held, a preload of a candidate,
 * the entries whose SDK is available, and the entry to try first.
 */
object AdManager {
    @JvmField
    val selector = Selector()

    /** Picks the entry to show: the first one whose ad is held already, else the first one. */
    class Selector {
        fun select(list: List<AdRequest2>): AdRequest2? =
            list.firstOrNull { hasCachedAd(listOf(it)) } ?: list.firstOrNull()
    }

    @JvmStatic
    fun hasCachedAd(list: List<AdRequest2>): Boolean = AdLoader2.INSTANCE.hasCache(list)

    @JvmStatic
    fun preload(candidate: AdCandidate) = AdvertisePrepareHelper.preloadByGroup(candidate, false)

    @JvmStatic
    fun filterAvailable(list: List<AdRequest2>): List<AdRequest2> = AdManager2.filterByAvailableSdk(list)

    /** Frees a loaded ad (a request's, or a unit) that nobody waits for any more (a full-screen ad holds its SDK object). */
    @JvmStatic
    fun release(ad: Any?) {
        (ad as? InterstitialAd2)?.release()
    }
}
