/*
 * Stand-in for Tencent Matrix (the version the code calls is not served; Maven Central has only
 * 0.6.0, which lacks these classes and members): watches the main looper through its message log and tells each registered listener when a
 * message's dispatch begins and ends (marking the monitor's clock at each beginning), until it is
 * unregistered.
 */
package com.tencent.matrix.trace.core

import android.os.Looper
import android.util.Printer
import com.tencent.matrix.trace.listeners.ILooperListener
import com.tencent.matrix.trace.util.TimeUtil
import java.util.concurrent.CopyOnWriteArrayList

object LooperMonitor {
    private val listeners = CopyOnWriteArrayList<ILooperListener>()
    private var installed = false
    private var beginMs = 0L

    private val printer = Printer { line ->
        if (line.startsWith(">>>>> Dispatching")) {
            TimeUtil.msgStart()
            beginMs = System.currentTimeMillis()
            listeners.forEach { if (it.isValid()) it.onDispatchBegin(line, beginMs) }
        } else if (line.startsWith("<<<<< Finished")) {
            listeners.forEach { if (it.isValid()) it.onDispatchEnd(line, beginMs) }
        }
    }

    @JvmStatic
    @Synchronized
    fun register(listener: ILooperListener) {
        listeners.addIfAbsent(listener)
        if (!installed) {
            installed = true
            Looper.getMainLooper().setMessageLogging(printer)
        }
    }

    @JvmStatic
    fun unregister(listener: ILooperListener) {
        listeners.remove(listener)
    }
}
