package com.fenlevel.dialog

import com.tormelin.extend.HttpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts app-wide work on the main thread (the hot-start splash ad), in the app's global scope so
 * that it outlives the screen that started it; the caller keeps the job to cancel it.
 */
object CoroutineHelper {
    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        HttpUtils.getGlobalScope().launch(Dispatchers.Main, block = block)
}
