/*
 * Stand-in for renamed (R8) internals of kotlinx.serialization that app.util.CommonUtils calls
 * under these names, each handing on to the library's public serializers: V a map entry (kind 0)
 * or a pair (else), u0 a triple, m0_2 an array, d_2 a set (kind 2), d0_2.a the serializer a class
 * declares for the given type arguments, l0_2.a the builtin serializers of the primitive classes.
 */
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package u5

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

private fun any(serializer: KSerializer<*>) = serializer as KSerializer<Any?>

fun V(first: KSerializer<*>, second: KSerializer<*>, kind: Int): KSerializer<*> =
    if (kind == 0) MapEntrySerializer(any(first), any(second)) else PairSerializer(any(first), any(second))

fun u0(first: KSerializer<*>, second: KSerializer<*>, third: KSerializer<*>): KSerializer<*> =
    TripleSerializer(any(first), any(second), any(third))

fun m0_2(kClass: KClass<Any>, element: KSerializer<*>): KSerializer<*> = ArraySerializer(kClass, any(element))

fun d_2(element: KSerializer<*>, kind: Int): KSerializer<*> = SetSerializer(any(element))

object d0_2 {
    /** The serializer that [clazz] declares (its companion's serializer(...)), or null. */
    @JvmStatic
    fun a(clazz: Class<*>, vararg typeArgs: KSerializer<Any?>): KSerializer<*>? {
        if (typeArgs.isEmpty()) return clazz.kotlin.serializerOrNull()
        return try {
            val companion = clazz.getDeclaredField("Companion").apply { isAccessible = true }.get(null)
            val method = companion.javaClass.methods.firstOrNull { it.name == "serializer" && it.parameterTypes.size == typeArgs.size }
            method?.invoke(companion, *typeArgs) as KSerializer<*>?
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}

object l0_2 {
    @JvmField
    val a: Map<KClass<*>, KSerializer<*>> = mapOf(
        String::class to String.serializer(),
        Char::class to Char.serializer(),
        Double::class to Double.serializer(),
        Float::class to Float.serializer(),
        Long::class to Long.serializer(),
        Int::class to Int.serializer(),
        Short::class to Short.serializer(),
        Byte::class to Byte.serializer(),
        Boolean::class to Boolean.serializer(),
        Unit::class to Unit.serializer()
    )
}
