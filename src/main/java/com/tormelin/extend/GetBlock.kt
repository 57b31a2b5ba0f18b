/*
 * Runs a GET through the builder's getSync, first logging the current thread when the DEBUG
 * configuration reads true.
 */
package com.tormelin.extend

import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getBlock(
    requestBuilder: RequestBuilder
) {
    // A failed lookup or a missing value counts as false, so logging stays off.
    val debug = (try {
        ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
    } catch (e: Exception) {
        null
    } as Boolean?) ?: false
    if (debug) {
        NetSupport.Logger.log(">>>>>>>>>>>>>get>>>>>>>>>===async getRequest, Thread=${Thread.currentThread().name}")
    }
    requestBuilder.getSync()
}
