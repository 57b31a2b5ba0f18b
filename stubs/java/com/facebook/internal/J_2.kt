/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the waiting
 * callbacks (b) of a settings load and whether that load runs (d).
 */
package com.facebook.internal

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

object J_2 {
    @JvmField
    val b = ConcurrentLinkedQueue<I_2>()
    @JvmField
    val d = AtomicBoolean(false)
}
