/*
 * Stand-in for a renamed kotlinx.serialization internal (the map serializers), under the name the app
 * calls: kind 0 is a hash map, 1 a linked hash map; hands on to the library's public MapSerializer (a
 * decoded map is a LinkedHashMap, which is also a HashMap).
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class MapKindSerializer(key: KSerializer<*>, value: KSerializer<*>, kind: Int) : KSerializer<Any?> by
    MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>) as KSerializer<Any?>
