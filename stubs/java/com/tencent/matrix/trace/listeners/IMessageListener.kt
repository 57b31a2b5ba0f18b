/*
 * Stand-in for Tencent Matrix (the version the code calls is not served; Maven Central has only
 * 0.6.0, which lacks these classes and members): what the message monitor reports of a message: its content, type, times and stack samples.
 */
package com.tencent.matrix.trace.listeners

import com.tencent.matrix.trace.data.StackTraceData

interface IMessageListener {
    fun onMessage(
        content: String?, msgType: Int, wallTime: Long, cpuTime: Long, duration: Long, beginNs: Long,
        stack: List<StackTraceData>, fetchCount: Int,
    )
}
