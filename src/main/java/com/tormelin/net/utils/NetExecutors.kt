/*
 * The app's background executors, all on ExecutorHolder's pool: executor (the network pool), io
 * and background.
 */
package com.tormelin.net.utils

import java.util.concurrent.ExecutorService

object NetExecutors {
    @JvmField
    val executor: ExecutorService = ExecutorHolder.executor

    @JvmField
    val io: ExecutorService = executor

    @JvmField
    val background: ExecutorService = executor
}
