/*
 * Stand-in for Tencent Matrix (the version the code calls is not served; Maven Central has only
 * 0.6.0, which lacks these classes and members): the monitor's clocks. msgStart marks the start of a message; the durations are counted from
 * the last mark: uptime, wall clock and the calling thread's CPU time, in milliseconds.
 */
package com.tencent.matrix.trace.util

import android.os.SystemClock

object TimeUtil {
    @Volatile
    private var startUptime = SystemClock.uptimeMillis()
    @Volatile
    private var startWall = System.currentTimeMillis()
    @Volatile
    private var startCpu = SystemClock.currentThreadTimeMillis()

    @JvmStatic
    fun msgStart() {
        startUptime = SystemClock.uptimeMillis()
        startWall = System.currentTimeMillis()
        startCpu = SystemClock.currentThreadTimeMillis()
    }

    val millisDuration: Long
        get() = SystemClock.uptimeMillis() - startUptime

    val wallDuration: Long
        get() = System.currentTimeMillis() - startWall

    val cpuDuration: Long
        get() = SystemClock.currentThreadTimeMillis() - startCpu

    @JvmStatic
    fun getStartTime(): Long = SystemClock.uptimeMillis()

    @JvmStatic
    fun getCostTime(startTime: Long): Long = SystemClock.uptimeMillis() - startTime
}
