/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): a
 * continuation that can be cancelled; B() resumes it with a value.
 */
package kotlinx.coroutines

import kotlin.coroutines.resume

interface l_2 : CancellableContinuation<Unit> {
    fun B(dispatcher: h0_2?, value: Unit) = resume(value)
}
