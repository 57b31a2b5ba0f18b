/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): job
 * helpers: c() makes a supervisor job, m() launches a block in a scope, e marks a job that still
 * waits for its children and r() hands back a job's final state.
 */
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

object I_2 {
    @JvmField
    val e: Any = Any()

    @JvmStatic
    fun c(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun r(state: Any?): Any? = state

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun m(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>, flags: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT,
        block as suspend CoroutineScope.() -> Unit)
}
