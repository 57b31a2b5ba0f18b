package loader

import advertise.AdUnit
import android.util.Pair
import com.fenlevel.OpenScreenAdHelper
import com.fenlevel.advertise.AdCandidate
import com.fenlevel.advertise.AdConfigCallback
import com.fenlevel.network.data.ADConfigRspVO
import java.lang.ref.WeakReference

/**
 * Told when the ad config is loaded, chosen by kind. Kind 20 (MyProcessLifeObserver, on going to
 * the background): the open-screen helper keeps the loaded config together with the ad unit that
 * was pending, for the splash of the next return to the foreground.
 */
class LoadCallback(
    private val kind: Int,
    private val helperRef: WeakReference<OpenScreenAdHelper>,
    private val unit: AdUnit?
) : AdConfigCallback {
    override fun onConfigLoaded(aDConfigRspVO: ADConfigRspVO?, adCandidate: AdCandidate?) {
        if (kind != 20) return
        val helper = helperRef.get() ?: return
        val candidate = adCandidate ?: AdCandidate().also { it.config = aDConfigRspVO }
        helper.pendingPair = Pair(candidate, unit)
    }
}
