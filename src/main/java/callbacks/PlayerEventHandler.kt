package callbacks

import app.player.PlayEventListener
import com.fenlevel.common.PlayerHolder
import java.lang.ref.WeakReference

/**
 * Player events handed to the screen part that owns the player, chosen by kind. Kind 27 is the
 * preview player of a screen (BaseActivity): the weakly held PlayerHolder starts its episode again
 * when the preview ends while its view still sits in a cover, so the preview loops.
 */
class PlayerEventHandler(private val kind: Int, private val ref: WeakReference<PlayerHolder>, holder: PlayerHolder?) :
    PlayEventListener {

    override fun onPlayEnd() {
        when (kind) {
            27 -> ref.get()?.takeIf { it.attached }?.attach()
        }
    }
}
