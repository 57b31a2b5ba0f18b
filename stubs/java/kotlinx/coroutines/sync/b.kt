/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): a
 * waiter on a mutex and the owner (b) that it locks for.
 */
package kotlinx.coroutines.sync

class b(@JvmField val b: Any?)
