/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): a
 * dispatcher.
 */
package kotlinx.coroutines

abstract class h0_2 : CoroutineDispatcher()
