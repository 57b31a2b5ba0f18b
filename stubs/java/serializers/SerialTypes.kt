/*
 * Stand-in for renamed kotlinx.serialization internals (type helpers), under the name the app calls: the
 * class of a KType and the message of a missing serializer.
 */
package serializers

import kotlin.reflect.KClass
import kotlin.reflect.KType

object SerialTypes {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun kClassOf(type: KType): KClass<Any> = when (val classifier = type.classifier) {
        is KClass<*> -> classifier as KClass<Any>
        else -> throw IllegalArgumentException("Only KClass supported as classifier, got $classifier")
    }

    @JvmStatic
    fun notFoundMessage(kClass: KClass<*>): String =
        "Serializer for class '${kClass.simpleName}' is not found.\n" +
            "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
}
