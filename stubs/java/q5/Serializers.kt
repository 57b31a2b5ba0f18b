/*
 * Stand-in for renamed (R8) internals of kotlinx.serialization that app.util.CommonUtils calls
 * under these names: b is a serializer, d_2 the polymorphic serializer of a class; both hand on to
 * the library's public types.
 */
package q5

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlin.reflect.KClass

typealias b<T> = KSerializer<T>

fun <T : Any> d_2(baseClass: KClass<T>): KSerializer<T> = PolymorphicSerializer(baseClass)
