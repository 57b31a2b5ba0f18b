/*
 * Stand-in for renamed kotlinx.serialization internals (the caches of the serializers found by class,
 * plain and nullable, and by class with type arguments), under the name the app calls. A class's entry
 * is computed once, through the library's public lookup (lookup.SerializerLookup).
 */
package serialization

import builtins.NullableSerializers
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializerOrNull
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

@OptIn(InternalSerializationApi::class)
object SerializerLookup {
    @JvmField
    val cache = ClassCache { it.serializerOrNull() }

    @JvmField
    val nullableCache = ClassCache { kClass -> kClass.serializerOrNull()?.let { NullableSerializers.nullable(it) } }

    @JvmField
    val parametrizedCache = ParametrizedCache(false)

    @JvmField
    val nullableParametrizedCache = ParametrizedCache(true)

    class ClassCache(private val compute: (KClass<*>) -> KSerializer<*>?) {
        private val entries = ConcurrentHashMap<KClass<*>, Array<KSerializer<*>?>>()

        @Suppress("UNCHECKED_CAST")
        fun get(kClass: KClass<*>): KSerializer<Any?>? =
            entries.getOrPut(kClass) { arrayOf(compute(kClass)) }[0] as KSerializer<Any?>?
    }

    class ParametrizedCache(private val nullable: Boolean) {
        private val entries = ConcurrentHashMap<Pair<KClass<*>, List<KType>>, Result<KSerializer<Any?>?>>()

        @Suppress("UNCHECKED_CAST")
        fun get(kClass: KClass<*>, types: List<KType>): Result<KSerializer<Any?>?> = entries.getOrPut(kClass to types) {
            runCatching {
                val serializers = lookup.SerializerLookup.serializersFor(EmptySerializersModule(), types, true)!!
                val serializer = lookup.SerializerLookup.parametrizedSerializer(kClass, serializers) { types[0].classifier }
                (if (nullable && serializer != null) NullableSerializers.nullable(serializer) else serializer) as KSerializer<Any?>?
            }
        }
    }
}
