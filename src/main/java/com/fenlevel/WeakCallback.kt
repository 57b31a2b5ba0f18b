package com.fenlevel

import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names the network pool's threads ("net-pool-1", "net-pool-2", …) and keeps them from
 * blocking the process's exit.
 */
class WeakCallback(executor: ThreadPoolExecutor) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, "net-pool-" + count.incrementAndGet())
        thread.isDaemon = true
        return thread
    }
}
