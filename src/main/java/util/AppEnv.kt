package util

import app.codec.AbstractDecoder
import app.locale2.AdConfig2
import app.router.TaskDispatcher
import com.tormelin.common.data.IDrawablePullover
import com.tormelin.net.app.NetInit

/**
 * The app's run mode: debug logging from the net config's DEBUG flag, and whether the ad config
 * turns ads off (as ConsentManager reads it); the app's image loader.
 */
object AppEnv {
    @JvmStatic
    fun isDebug(): Boolean = NetInit.isDebug()

    @JvmStatic
    fun isAdBlocked(): Boolean = (TaskDispatcher.getInstance().target as AdConfig2).adsDisabled

    @JvmStatic
    fun getDrawablePullover(): IDrawablePullover = AbstractDecoder.getDrawablePullover()!!
}
