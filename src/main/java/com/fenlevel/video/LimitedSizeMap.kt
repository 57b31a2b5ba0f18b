package com.fenlevel.video

/**
 * A map that keeps at most maxSize entries, dropping the one used least recently.
 */
class LimitedSizeMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(maxSize, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
