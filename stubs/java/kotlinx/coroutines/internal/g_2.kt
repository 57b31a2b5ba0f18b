/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): a
 * dispatcher that queues its blocks and runs them on another dispatcher (c); q() takes the next
 * queued block.
 */
package kotlinx.coroutines.internal

import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

open class g_2(@JvmField val c: CoroutineDispatcher) : CoroutineDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()

    fun q(): Runnable? = queue.poll()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        c.dispatch(this, Runnable { q()?.run() })
    }
}
