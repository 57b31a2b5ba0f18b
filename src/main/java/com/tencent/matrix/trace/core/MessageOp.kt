/*
 * Times each main-thread message dispatch and idle-handler run, sampling the main thread's Java
 * stack on a background handler while it lasts and reporting to registered listeners. start()
 * creates that handler, replaces the main queue's idle-handler list with a wrapping list, and
 * registers a looper listener. startMsg resets state and schedules stackFetcher, which re-posts
 * itself every fetch period while a message runs and reports long messages early. endMsg reports
 * the finished message, cancels the fetcher and clears samples. Dispatch state is written by the
 * callbacks and read by the fetcher on the background thread.
 */
package com.tencent.matrix.trace.core

import android.os.Handler
import android.os.Looper
import android.os.MessageQueue

import com.tencent.matrix.trace.data.StackTraceData
import com.tencent.matrix.trace.listeners.ILooperListener
import com.tencent.matrix.trace.listeners.IMessageListener
import com.tencent.matrix.trace.util.TimeUtil
import com.tencent.matrix.util.MatrixHandlerThread
import com.tencent.matrix.util.MatrixLog
import com.tencent.matrix.util.StackUtil

import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.CopyOnWriteArrayList

object MessageOp {
    private const val TAG = "Matrix.MessageOp"

    private var logContent : String? = null
    private var beginTime = 0L
    private var msgType = 0
    private var isIdleMsg = false
    private var DEFAULT_FETCH_STACK_PERIOD = 300L
    @Volatile
    private var hasInit = false
    @Volatile
    private var fetchStackCount = 0
    var stackTraceHandler : Handler? = null
    /**
     * Concurrent deque because the fetcher fills it on the background thread while startMsg and
     * endMsg clear it from the dispatch side.
     */
    private val listStackTrace = ConcurrentLinkedDeque<StackTraceData>()
    private val listeners = CopyOnWriteArrayList<IMessageListener>()
    private var notifyMessageLimitSize = 3//少于三次，不再记录，用于过滤短时间阻塞
    private var isSyncNotifyMessage = false

    var DEFAULT_CHECK_BLOCK_TIME = 460 + 500L

    private val looperListener = object : ILooperListener {
        override fun isValid(): Boolean = true

        override fun onDispatchBegin(log: String, beginNs: Long) {
            startMsg(log, beginNs)
        }

        override fun onDispatchEnd(log: String, beginNs: Long) {
            // The reported duration comes from TimeUtil, not from beginNs.
            val dur = TimeUtil.millisDuration
            endMsg(dur, beginNs)
        }
    }

    fun runStackFetcher() {
        try {
            // Counts samples since the current message began; startMsg and endMsg reset it to 0.
            fetchStackCount++

            val stackTrace = StackUtil.getMainThreadJavaStackTrace()
            // Drops the oldest sample before adding, so the deque holds at most 21 entries.
            if (listStackTrace.size > 20) {
                listStackTrace.poll()
            }
            listStackTrace.offer(StackTraceData(stackTrace, System.currentTimeMillis()))

            // With the default limit of 3 and 300 ms period, samples 3, 6, 9 and so on (about
            // every 900 ms) trigger a report. Once msgDur reaches 3600, every sample reports
            // regardless of count.
            val msgDur = TimeUtil.millisDuration
            //短时间卡顿不会将堆栈发给上层
            if ((fetchStackCount >= notifyMessageLimitSize && fetchStackCount % notifyMessageLimitSize == 0)
                || msgDur >= 3600) {
                val wallTime = TimeUtil.wallDuration
                val cpuTime = TimeUtil.cpuDuration
                // Snapshot copy, so later clears of the deque do not change what listeners
                // receive.
                val list = listStackTrace.toMutableList()

                // If a concurrent clear emptied the deque between the offer and the copy, a fresh
                // sample tagged _empty is reported instead.
                if (list.isEmpty()) {
                    val content = StackUtil.getMainThreadJavaStackTrace() + "_empty"
                    list.add(StackTraceData(content, System.currentTimeMillis()))
                }
                if (isSyncNotifyMessage) {
                    onMessage("$fetchStackCount, $logContent", 1, wallTime, cpuTime, msgDur, beginTime, list, fetchStackCount)
                } else {
                    // Captured now because startMsg or endMsg may overwrite these fields before
                    // the posted block runs.
                    val count = fetchStackCount
                    val log = logContent
                    val begin = beginTime
                    stackTraceHandler?.post {
                        onMessage("$count, $log", 1, wallTime, cpuTime, msgDur, begin, list, count)
                    }
                }
            }

        } catch (e: OutOfMemoryError) {
            MatrixLog.e(TAG, e.toString())
            // An OutOfMemoryError while sampling is logged and the process exits.
            System.exit(0)
        }

        // Re-arms the next sample only while a message is in progress. endMsg clears the flag and
        // removes any pending fetcher.
        if (isStartMsg) {
            fetchStacks()
        }
    }

    /**
     * Wraps each IdleHandler added to it in a MyIdleHandler and keeps a map from original to
     * wrapper. This lets removal by either object find the stored wrapper.
     */
    class MyArrayList <T> : ArrayList<Any>() {
        var map: MutableMap<MessageQueue.IdleHandler, MyIdleHandler> = HashMap()

        // IdleHandler 被包装为 MyIdleHandler 后再加入列表
        override fun add(element: Any): Boolean {
            if (element is MessageQueue.IdleHandler) {
                val myIdleHandler = MyIdleHandler(element)
                map.put(element, myIdleHandler)
                return super.add(myIdleHandler)
            }
            return super.add(element)
        }

        override fun remove(element: Any): Boolean {
            if (element is MyIdleHandler) {
                val idleHandler = element.idleHandler
                map.remove(idleHandler)
                return super.remove(element)
            }
            // Removing by the original handler looks up its wrapper; anything unmapped is removed
            // as is.
            map.remove(element)?.let {
                return super.remove(it)
            } ?: return super.remove(element)
        }
    }

    /**
     * 卡顿在idle中的messageQueue detect
     */
    fun runDetectIdleHandler() {
        detectIdleHandler()
    }

    private fun detectIdleHandler() {
        try {
            val mainQueue = Looper.getMainLooper().queue
            // Reads the queue's private field by reflection. Any failure is logged and the
            // original list stays in place.
            val mIdleHandlers_field = MessageQueue::class.java.getDeclaredField("mIdleHandlers")
            mIdleHandlers_field.isAccessible = true
            val arrayList = MyArrayList<MessageQueue.IdleHandler>()
            // Locks the queue because MessageQueue guards its idle-handler list with its own
            // monitor, so no add or remove interleaves with the swap.
            synchronized(mainQueue) {
            (mIdleHandlers_field.get(mainQueue) as List<MessageQueue.IdleHandler>).forEach {
                if (it is MessageQueue.IdleHandler) {
                    arrayList.add(it)
                } else if (it is MyIdleHandler) {
                    arrayList.add(it.idleHandler)
                }
            }
            // From here on, every addIdleHandler on the main queue passes through MyArrayList.add
            // and is wrapped.
            mIdleHandlers_field.set(mainQueue, arrayList)
            }
        } catch (e: Throwable) {
            MatrixLog.e(TAG, "reflect idle handler error = $e")
        }
    }

    class MyIdleHandler(val idleHandler: MessageQueue.IdleHandler) : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            // Idle handlers run outside message dispatch, so timing and start and end reporting
            // are done here around the wrapped call.
            TimeUtil.msgStart()
            isIdleMsg = true
            val begin = System.currentTimeMillis()
            startMsg("idle", begin)
            val ret = idleHandler.queueIdle()
            val dispatchCost = TimeUtil.millisDuration
            endMsg(dispatchCost, begin)
            return ret
        }
    }

    private fun endMsg(dispatchCost : Long, beginNs : Long) {
        isStartMsg = false
        val wallTime = TimeUtil.wallDuration
        val cpuTime = TimeUtil.cpuDuration
        msgType = 0
        if (isIdleMsg) {
            msgType = 2
        }

        val list = listStackTrace.toMutableList()
        // Idle runs with a zero duration are not reported; message dispatches always are.
        if (!isIdleMsg || dispatchCost != 0L ) {
            onMessage(logContent, msgType, wallTime, cpuTime, dispatchCost, beginNs, list, 0)
        }
        isIdleMsg = false
        fetchStackCount = 0

        // Cancels the pending sample so no fetch continues into the next message.
        stackTraceHandler?.removeCallbacks(stackFetcher)

        listStackTrace.clear()
    }

    private fun fetchStacks() {
        // Removing first keeps at most one fetch pending at a time.
        stackTraceHandler?.removeCallbacks(stackFetcher)
        stackTraceHandler?.postDelayed(stackFetcher, DEFAULT_FETCH_STACK_PERIOD)
    }

    private fun onMessage(
        content: String?, msgType: Int, wallTime: Long,
        cpuTime: Long, duration: Long, beginNs: Long, stack: List<StackTraceData>, fetchCount: Int
    ) {
        if (listeners.isNotEmpty()) {
            // The try wraps the whole loop, so an exception from one listener is logged and the
            // listeners after it are skipped for this call.
            try {
                for (listener in listeners) {
                    listener.onMessage(content, msgType, wallTime, cpuTime, duration, beginNs, stack, fetchCount)
                }
            } catch (e: Throwable) {
                MatrixLog.e(TAG, e.message)
            }
        }
    }

    private fun fetchBlockMsg() {
    }

    private val stackFetcher = Runnable {
        runStackFetcher()
    }

    private fun startMsg(x: String, beginNs: Long) {
        isStartMsg = true
        logContent = x
        beginTime = beginNs
        msgType = 0
        // Type 2 marks idle runs, 0 marks normal dispatches, and 1 is used only for in-progress
        // reports from the fetcher.
        if (isIdleMsg) {
            msgType = 2
        }
        listStackTrace.clear()
        fetchStackCount = 0

        fetchStacks()

        fetchBlockMsg()
    }

    @Volatile
    private var isStartMsg = true

    fun addListener(listener: IMessageListener) {
        // The first listener added starts monitoring.
        if (!hasInit) {
            start()
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: IMessageListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun setCheckBlockDelayTime(delayTime: Long) {
        // Values under 500 are ignored.
        if (delayTime < 500) {
            return
        }
        DEFAULT_CHECK_BLOCK_TIME = delayTime
    }

    fun setFetchPeriod(fetchPeriod: Long) {
        // Values under 100 ms are ignored, keeping the current period.
        if (fetchPeriod < 100) {
            return
        }
        DEFAULT_FETCH_STACK_PERIOD = fetchPeriod
    }

    fun setNotifyMessageLimitSize(nSize: Int) {
        // Values under 3 are ignored.
        if (nSize < 3) {
            return
        }
        notifyMessageLimitSize = nSize
    }

    fun setSyncNotifyMessage(isSync : Boolean) {
        isSyncNotifyMessage = isSync
    }

    fun start() {
        // Repeated calls are no-ops once initialised.
        if (hasInit) {
            return
        }
        hasInit = true
        val newHandlerThread = MatrixHandlerThread.getNewHandlerThread("Stacktrace", 5)
        stackTraceHandler = Handler(newHandlerThread.looper)
        // The idle-handler swap runs on the new background thread, not on the caller's.
        stackTraceHandler?.post {
            runDetectIdleHandler()
        }

        LooperMonitor.register(looperListener)
    }

    fun stop() {
        LooperMonitor.unregister(looperListener)
    }
}
