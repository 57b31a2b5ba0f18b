/*
 * Stand-in for a renamed (R8) internal of kotlinx.serialization that app.util.CommonUtils calls
 * under this name: the serializer of a Java type in a module (the library's public
 * SerializersModule.serializer(Type)).
 */
package a

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.d_2
import kotlinx.serialization.serializer
import java.lang.reflect.Type

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun k(module: d_2, type: Type): KSerializer<Any?> = module.module.serializer(type) as KSerializer<Any?>
}
