/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the app
 * settings, handed on to the served FetchedAppSettingsManager: h() queries the settings of an app
 * id (k: the suggested-events rules, h: whether codeless events are on), e holds the callbacks
 * that d() answers once the settings are loaded.
 */
package com.facebook.internal

import java.util.concurrent.ConcurrentLinkedQueue

object D_2 {
    @JvmField
    val e = ConcurrentLinkedQueue<FetchedAppSettingsManager.FetchedAppSettingsCallback>()

    @JvmStatic
    fun h(applicationId: String, forceRequery: Boolean): Settings? =
        FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery)?.let { Settings(it) }

    @JvmStatic
    fun d() {
        while (true) {
            FetchedAppSettingsManager.getAppSettingsAsync(e.poll() ?: break)
        }
    }

    class Settings(@JvmField val settings: FetchedAppSettings) {
        val k: String? get() = settings.suggestedEventsSetting
        val h: Boolean get() = settings.codelessEventsEnabled
    }
}
