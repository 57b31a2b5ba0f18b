/*
 * Stand-in for a renamed kotlinx.serialization internal (the reflective lookup of a class's generated
 * serializer), under the name the app calls: with no type argument serializers it is the class's own
 * serializer, else the serializer of the generic class built from them; null where the class has none.
 * Hands on to the library's public lookup.
 */
package serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

object ReflectiveLookup {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    @JvmStatic
    fun find(jClass: Class<*>, vararg typeArgs: KSerializer<*>): KSerializer<*>? =
        if (typeArgs.isEmpty()) jClass.kotlin.serializerOrNull()
        else runCatching { EmptySerializersModule().serializer(jClass.kotlin, typeArgs.toList(), false) }.getOrNull()
}
