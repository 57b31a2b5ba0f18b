package registry

import com.fenlevel.video.PiPActionListener

/**
 * The picture-in-picture listeners of the open players; each picture-in-picture broadcast is
 * handed to all of them.
 */
object ListenerRegistry {
    @JvmField
    val listeners = ArrayList<PiPActionListener>()
}
