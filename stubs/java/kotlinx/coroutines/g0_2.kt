/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): a
 * dispatcher that can run a block where it is called: a() dispatches the block when asked to, and
 * runs it at once otherwise.
 */
package kotlinx.coroutines

import kotlin.coroutines.EmptyCoroutineContext

abstract class g0_2 : CoroutineDispatcher() {
    companion object {
        @JvmStatic
        fun a(dispatcher: g0_2, dispatch: Boolean, block: Runnable) {
            if (dispatch) dispatcher.dispatch(EmptyCoroutineContext, block) else block.run()
        }
    }
}
