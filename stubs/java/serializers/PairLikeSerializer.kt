/*
 * Stand-in for a renamed kotlinx.serialization internal (the two-value serializers), under the name the
 * app calls: kind 0 is a Map.Entry, 1 a Pair; hands on to the library's public MapEntrySerializer and
 * PairSerializer.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer

@Suppress("UNCHECKED_CAST")
class PairLikeSerializer(first: KSerializer<*>, second: KSerializer<*>, kind: Int) : KSerializer<Any?> by (
    if (kind == 0) MapEntrySerializer(first as KSerializer<Any?>, second as KSerializer<Any?>)
    else PairSerializer(first as KSerializer<Any?>, second as KSerializer<Any?>)
) as KSerializer<Any?>
