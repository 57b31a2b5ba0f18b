/*
 * The pay flow's current step, for the step reports: the step code, when it started and ended
 * and how long it took, and the network at the time.
 */
package com.tormelin.pay

object PayStepTracker {
    @JvmField
    val recorderData = PayStepRecorder()

    /** The pay screen left the foreground: the current step ends now. */
    @JvmStatic
    fun onPageStop() {
        recorderData.endTime = System.currentTimeMillis()
        recorderData.stepCast = recorderData.endTime - recorderData.starTime
    }

    /** The pay screen is gone: the next pay flow starts with no step. */
    @JvmStatic
    fun onPageDestroy() {
        recorderData.step = null
        recorderData.starTime = 0
        recorderData.endTime = 0
        recorderData.stepCast = 0
    }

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
