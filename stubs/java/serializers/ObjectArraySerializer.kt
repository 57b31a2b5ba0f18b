/*
 * Stand-in for a renamed kotlinx.serialization internal (the reference array serializer), under the name
 * the app calls; hands on to the library's public ArraySerializer.
 */
package serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlin.reflect.KClass

@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
class ObjectArraySerializer(elementClass: KClass<Any>, element: KSerializer<*>) : KSerializer<Any?> by
    ArraySerializer(elementClass, element as KSerializer<Any>) as KSerializer<Any?>
