/*
 * The listener of an ad that a dialog's button starts (AdActionHelper.showAd); the kind tells what
 * ref holds:
 * 6  a LongTimeNoRevenueDialog: when its ad is closed the dialog closes too.
 */
package app.callback

import advertise.AdError2
import advertise.AdInfo
import androidx.fragment.app.FragmentActivity
import app.ads.AdListener2
import com.fenlevel.advertise.LongTimeNoRevenueDialog
import com.fenlevel.network.data.AdEventRespVo
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference

class ClickCallback(
    @JvmField val executeData: AdStrategy,
    @JvmField val ref: WeakReference<*>,
    @JvmField val activity: FragmentActivity,
    @JvmField val kind: Int
) : AdListener2 {

    override fun onAdLoaded(createInContainer: AdInfo) {}

    override fun onAdFailed(createInContainer: AdInfo) {}

    override fun onAdRewarded(createInContainer: AdError2) {}

    override fun onAdEvent(createInContainer: AdEventRespVo) {}

    override fun onAdClose() {
        if (kind == 6) {
            (ref.get() as LongTimeNoRevenueDialog?)?.close()
        }
    }
}
