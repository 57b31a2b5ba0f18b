package barrier

import java.util.concurrent.CyclicBarrier
import java.util.concurrent.TimeUnit

/** Lets a start-up task arrive at the barrier its group waits on, for at most [timeout] ms. */
object BarrierHelper {
    @JvmField
    var timeout = 5000L

    /** Waits for the other parties; a timeout or a broken barrier only ends the wait. */
    @JvmStatic
    fun arrive(barrier: CyclicBarrier, timeout: Long) {
        try {
            barrier.await(timeout, TimeUnit.MILLISECONDS)
        } catch (_: Exception) {
        }
    }
}
