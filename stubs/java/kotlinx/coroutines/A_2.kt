/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): the
 * handling of an exception that a coroutine did not catch, handed on to the served library.
 */
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

object A_2 {
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun a(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
}
