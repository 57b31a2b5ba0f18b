package com.fenlevel.push

import storage.kv.KeyValueStore
import storage.kv.KeyValueStore2

/**
 * Hands the local push logic the "setting" store that holds its limits (localPushCacheCount,
 * localPushDayLimit, the quiet window), opened on first use.
 */
class ConfigProvider {
    val settings: Lazy<KeyValueStore2> = lazy { KeyValueStore.getStore("setting") }
}
