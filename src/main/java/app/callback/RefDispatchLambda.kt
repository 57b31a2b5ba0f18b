package app.callback

import ui.gesture.TouchGestureHandler
import java.lang.ref.WeakReference

/**
 * The single-tap step that FactoryFunction builds for a gesture handler (kind 18), as the handler's
 * own lazy singleTapRunnable does: [kind] 24 tells the handler's listener of the tap. The handler's
 * context is held weakly in [ref]; [target] is the handler.
 */
class RefDispatchLambda(
    @JvmField val kind: Int,
    @JvmField val ref: WeakReference<*>,
    @JvmField val target: Any?
) : Runnable {
    override fun run() {
        (target as TouchGestureHandler).listener?.onSingleTap()
    }
}
