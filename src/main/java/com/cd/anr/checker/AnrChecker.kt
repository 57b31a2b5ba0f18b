/*
 * Watches the main thread for ANRs while the collector's server config turns the check on: every
 * CHECK_INTERVAL_MS the checker thread asks the main thread to answer (runCheck, task 14); if it
 * has not answered BLOCK_TIMEOUT_MS later (runRecheck, task 15), the main thread's stack is
 * reported as an ANR. It also measures the application's start up to the end of onCreate.
 */
package com.cd.anr.checker

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.cd.anr.checker.util.MyUtils
import com.tormelin.shennong.config.SnServerConfig
import dispatch.RunnableTask

object AnrChecker {
    private const val CHECK_INTERVAL_MS = 10_000L
    private const val BLOCK_TIMEOUT_MS = 5_000L

    private var beginTime = 0L

    /** The time from applicationBegin to the end of the application's onCreate. */
    @JvmStatic
    var onCreateCost = 0L
        private set

    private var checker: Handler? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var answered = true
    private var askedAt = 0L

    @JvmStatic
    fun applicationBegin() {
        beginTime = MyUtils.getStartTime()
    }

    @JvmStatic
    fun applicationOnCreateEnd(step: Int) {
        if (beginTime != 0L) onCreateCost = MyUtils.getCostTime(beginTime)
    }

    @JvmStatic
    @Synchronized
    fun start() {
        if (checker != null || !SnServerConfig.isAnrOpen()) return
        val thread = HandlerThread("anr-checker").apply { start() }
        checker = Handler(thread.looper).also { it.postDelayed(RunnableTask(14), CHECK_INTERVAL_MS) }
    }

    @JvmStatic
    fun runCheck() {
        val handler = checker ?: return
        answered = false
        askedAt = MyUtils.getStartTime()
        mainHandler.post { answered = true }
        handler.postDelayed(RunnableTask(15), BLOCK_TIMEOUT_MS)
    }

    @JvmStatic
    fun runRecheck() {
        val handler = checker ?: return
        if (!answered) {
            val blocked = MyUtils.getCostTime(askedAt)
            MyUtils.reportData("anr", MyUtils.getMainThreadStacks(), "main thread blocked ${blocked}ms", 0, blocked, 0, blocked)
        }
        handler.postDelayed(RunnableTask(14), CHECK_INTERVAL_MS)
    }
}
