package adconfig

import android.content.Context
import advertise.AdRequest2

/**
 * Drops the ad units of a loaded config that this app cannot show: those whose network and ad
 * type AdRequest2 does not support. Entries of other types are kept.
 */
object AdUnitFilter {
    fun filter(context: Context, adList: List<*>?): List<*>? {
        if (adList == null) return null
        return adList.filter { it !is AdRequest2 || AdRequest2.isSupportedType(it.sdkType, it.adType) }
    }
}
