/*
 * Stand-in for kotlinx.serialization's renamed PolymorphicSerializer, named by app.callback.DispatchLambda:
 * its base class and annotations, handed on from the library's PolymorphicSerializer.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer

class PolymorphicSerializerHolder(val serializer: PolymorphicSerializer<*>) {
    val baseClass: KClass<*>
        get() = serializer.baseClass

    val annotations: List<Annotation>
        get() = serializer.descriptor.annotations
}
