package com.tormelin.net.utils

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The app's thread pool for OkHttp's calls (ConfigKeys.USE_APP_EXECUTE_SERVICE).
 */
object ExecutorHolder {
    val executor: ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue())
    }
}
