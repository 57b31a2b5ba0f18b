/*
 * Stand-in for a renamed (R8) internal of kotlinx.serialization that app.util.CommonUtils takes
 * under this name: a serializers module, asked for a class's contextual serializer (the
 * library's public SerializersModule.getContextual).
 */
package kotlinx.serialization.modules

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

class d_2(@JvmField val module: SerializersModule) {
    @OptIn(ExperimentalSerializationApi::class)
    fun a(kClass: KClass<*>, typeArgs: List<KSerializer<*>>): KSerializer<*>? =
        module.getContextual(kClass, typeArgs)
}
