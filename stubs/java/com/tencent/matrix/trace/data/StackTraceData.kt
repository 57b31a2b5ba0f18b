/*
 * Stand-in for Tencent Matrix (the version the code calls is not served; Maven Central has only
 * 0.6.0, which lacks these classes and members): one sample of the main thread's stack and when it was taken.
 */
package com.tencent.matrix.trace.data

class StackTraceData(@JvmField val stack: String, @JvmField val time: Long)
