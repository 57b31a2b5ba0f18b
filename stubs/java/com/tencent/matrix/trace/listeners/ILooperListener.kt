/*
 * Stand-in for Tencent Matrix (the version the code calls is not served; Maven Central has only
 * 0.6.0, which lacks these classes and members): what the looper monitor tells of each message that the main looper dispatches.
 */
package com.tencent.matrix.trace.listeners

interface ILooperListener {
    fun isValid(): Boolean

    fun onDispatchBegin(log: String, beginNs: Long)

    fun onDispatchEnd(log: String, beginNs: Long)
}
