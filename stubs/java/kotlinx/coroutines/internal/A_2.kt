/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): the
 * thread state of a context's thread context elements while a coroutine runs: the context (a),
 * the elements' saved states (b), the elements (c) and how many there are (d).
 */
package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class A_2(@JvmField val a: CoroutineContext, n: Int) {
    @JvmField
    val b = arrayOfNulls<Any?>(n)
    @JvmField
    val c = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField
    var d = 0
}
