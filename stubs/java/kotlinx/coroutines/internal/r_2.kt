/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): the
 * coroutine of a scope: it resumes the continuation that waits on it (uCont); S() takes the
 * state that it completes with, and g0() runs after it completes.
 */
package kotlinx.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

open class r_2<T>(override val context: CoroutineContext, @JvmField val uCont: Continuation<T>) : Continuation<T> {
    fun S(state: Any?): Any? = state

    open fun g0() {}

    override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
}
