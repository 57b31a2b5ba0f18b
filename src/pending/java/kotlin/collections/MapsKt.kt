@file:JvmName("MapsKt")

package kotlin.collections

import java.util.LinkedHashMap
import java.util.SortedMap

/**
 * Returns a map with the specified [key] removed.
 */
public fun <V> a(key: String, map: Map<out String, V>): Map<String, V> = map.minus(key)

/**
 * Returns a [List] containing all key-value pairs.
 */
public fun <K, V> b(map: LinkedHashMap<out K, V>): List<Pair<K, V>> = map.toList()

/**
 * Returns a [SortedMap] of all entries, sorted by key with the given [comparator].
 */
public fun <K, V> c(map: LinkedHashMap<out K, V>, comparator: Comparator<in K>): SortedMap<K, V> = map.toSortedMap(comparator)
