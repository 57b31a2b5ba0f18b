/*
 * Turns the params into a JSON string, or returns "{}" when there are none.
 */
package com.tormelin.component.webviewcache

internal class ParamsJsonCoroutine(private val params: CDJsInterfaceParamsData?) {
    suspend operator fun invoke(): String {
        if (params == null) return "{}"
        // clearParams runs before serialization, so the string reflects the params after clearing.
        params.clearParams()
        return params.toJsonStr()
    }
}
