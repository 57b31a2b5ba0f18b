/*
 * The pay flow's current step, for the step reports: the step code, when it started and ended
 * and how long it took, and the network at the time.
 */
package com.tormelin.pay

object PayStepTracker {
    @JvmField
    val recorderData = PayStepRecorder()

    class PayStepRecorder {
        var step: String? = null
        var starTime: Long = 0
        var endTime: Long = 0
        var stepCast: Long = 0
        var wap: Boolean = false
        var wifi: Boolean = false
        var network: Boolean = false
    }
}
