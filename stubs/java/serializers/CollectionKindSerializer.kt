/*
 * Stand-in for a renamed kotlinx.serialization internal (the list and set serializers), under the name
 * the app calls: kind 0 is a list, 1 a hash set, 2 a linked hash set; hands on to the library's public
 * ListSerializer/SetSerializer (a decoded set is a LinkedHashSet, which is also a HashSet).
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer

@Suppress("UNCHECKED_CAST")
class CollectionKindSerializer(element: KSerializer<*>, kind: Int) : KSerializer<Any?> by (
    if (kind == 0) ListSerializer(element as KSerializer<Any?>) else SetSerializer(element as KSerializer<Any?>)
) as KSerializer<Any?>
