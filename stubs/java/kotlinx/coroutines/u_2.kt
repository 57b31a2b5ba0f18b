/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): the
 * final state of a coroutine that failed: its exception (a) and whether it was handled.
 */
package kotlinx.coroutines

open class u_2(@JvmField val a: Throwable, @JvmField val handled: Boolean)
