/*
 * The work of DeepLinkHelper.launch1202Deeplink, run on the IO dispatcher: on a first, cold launch
 * the link that the launching intent carries is resolved (DeepLinkResolver.resolveAction) and
 * opened on the main thread like any other deep link (source "1202").
 */
package com.fenlevel.home

import android.app.Activity
import app.deeplink.DeepLinkResolver
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicLinkHandlerFor1202Deeplink1(
    val firstLaunch: Boolean,
    val coldLaunch: Boolean,
    val activityRef: WeakReference<Activity>,
    val launchTime: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!firstLaunch || !coldLaunch) return
        val link = activityRef.get()?.intent?.dataString ?: return
        val result = DeepLinkResolver.resolveAction(null, link) ?: return
        withContext(Dispatchers.Main) {
            DeepLinkHelper.openDeepLink(activityRef, result, false, "1202")
        }
    }
}
