/*
 * Acts as a coroutine exception handler that absorbs uncaught coroutine exceptions and only writes
 * them to NetSupport.log, and only when the DEBUG config entry reads true.
 */
package com.tormelin.extend

import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class HttpExceptionHandler(
    key: CoroutineContext.Key<*>
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        var value: Any? = null
        try {
            value = ConfigRegistry.get(ConfigKeys.DEBUG)
        } catch (e: Exception) {
            // an unreadable config counts as not debug
        }
        // A missing DEBUG entry (null) or a failed lookup counts as false, and the exception is
        // then dropped without any output.
        val isDebug = (value as Boolean?) ?: false
        if (isDebug) {
            NetSupport.log("Http Utils", "mGlobalScope exceptionHandler: $exception")
        }
    }
}
