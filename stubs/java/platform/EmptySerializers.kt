/*
 * Stand-in for a renamed kotlinx.serialization platform internal under the name the app calls: the
 * class of a KType (serializers.SerialTypes).
 */
package platform

import serializers.SerialTypes
import kotlin.reflect.KClass
import kotlin.reflect.KType

object EmptySerializers {
    @JvmStatic
    fun classOf(type: KType): KClass<Any> = SerialTypes.kClassOf(type)
}
