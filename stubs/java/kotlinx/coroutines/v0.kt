/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): a job
 * that keeps the handle to its parent in a field (b reads it) and that a() cancels.
 */
package kotlinx.coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class v0 {
    @Volatile
    @JvmField
    var parentHandle: o_2? = null
    @JvmField
    var cancelCause: CancellationException? = null
    @JvmField
    var cancelled = false

    fun a(cause: CancellationException?) {
        cancelled = true
        cancelCause = cause
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val b: AtomicReferenceFieldUpdater<Any, o_2?> = AtomicReferenceFieldUpdater.newUpdater(
            v0::class.java, o_2::class.java, "parentHandle") as AtomicReferenceFieldUpdater<Any, o_2?>
    }
}
