package app.ads2

import android.view.ViewGroup
import com.google.android.gms.ads.AdView

/**
 * A banner slot of the SCAR adapter (ForwardingAdListener kind 0): the handler's callbacks
 * (ScarHandler) and the banner's state, whose view leaves its container when the load fails.
 */
class AdSlotHolder(@JvmField val state: State) : ScarHandler() {
    class State(@JvmField var container: ViewGroup?, @JvmField var adView: AdView?)
}
