/*
 * Stand-in for a renamed kotlinx.serialization internal (the Triple serializer), under the name the app
 * calls; hands on to the library's public TripleSerializer.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.TripleSerializer

@Suppress("UNCHECKED_CAST")
class TripleValueSerializer(first: KSerializer<*>, second: KSerializer<*>, third: KSerializer<*>) : KSerializer<Any?> by
    TripleSerializer(first as KSerializer<Any?>, second as KSerializer<Any?>, third as KSerializer<Any?>) as KSerializer<Any?>
