/*
 * Stand-in for a renamed (R8) internal of kotlinx-coroutines that the code calls under this name
 * (no artifact holds it; the served kotlinx-coroutines 1.10.2 has only the public names): a job,
 * with a() for cancel().
 */
package kotlinx.coroutines

interface E0_2 : Job {
    fun a(cause: CancellationException?) = cancel(cause)
}
