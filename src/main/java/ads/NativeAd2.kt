package ads

import advertise.NativeAd
import advertise.NativeAdHolder
import com.fenlevel.advertise.BaseAdListener

/**
 * A loaded native ad that can expire and must be released; it is ready once it has expired, as the
 * callers of AdUnit.isReady read it.
 * It can also be bound into the views of a native ad holder, reporting to the ad's listener.
 */
abstract class NativeAd2 : NativeAd() {
    abstract override fun release()

    abstract fun isExpired(): Boolean

    open fun bindView(holder: NativeAdHolder?, adConfig: BaseAdListener?) {}

    override fun isReady(): Boolean = isExpired()
}
