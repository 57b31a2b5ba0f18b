package com.fenlevel.push

import storage.KeyValueStore
import storage.SettingsStore

/**
 * Hands the local push logic the "setting" store that holds its limits (localPushCacheCount,
 * localPushDayLimit, the quiet window), opened on first use.
 */
class ConfigProvider {
    val settings: Lazy<SettingsStore> = lazy { KeyValueStore.getStore("setting") }
}
