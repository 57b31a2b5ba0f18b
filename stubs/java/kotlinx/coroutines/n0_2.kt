/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): the
 * context key of jobs.
 */
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

object n0_2 {
    @JvmField
    val a: CoroutineContext.Key<Job> = Job
}
