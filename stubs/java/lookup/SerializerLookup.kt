/*
 * Stand-in for renamed kotlinx.serialization internals (the serializers of a generic type's arguments,
 * and the serializer of a generic class built from them), under the name the app calls; hands on to the
 * library's public lookup.
 */
package lookup

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import serializers.ObjectArraySerializer
import serializers.ReflectiveLookup
import kotlin.reflect.KClass
import kotlin.reflect.KType

object SerializerLookup {
    /** One serializer per type, in order; a type without one throws when failOnMissing, else gives null. */
    @JvmStatic
    fun serializersFor(module: SerializersModule, types: List<*>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
        types.map { type ->
            if (failOnMissing) module.serializer(type as KType) else module.serializerOrNull(type as KType) ?: return null
        }

    /** An array's serializer takes its element class from elementClassifier; null where the class has none. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun parametrizedSerializer(
        kClass: KClass<*>,
        serializers: List<KSerializer<Any?>>,
        elementClassifier: () -> Any?,
    ): KSerializer<*>? =
        if (kClass.java.isArray) ObjectArraySerializer(elementClassifier() as KClass<Any>, serializers[0])
        else ReflectiveLookup.find(kClass.java, *serializers.toTypedArray())
}
