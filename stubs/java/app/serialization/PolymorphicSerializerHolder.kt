/*
 * Stand-in for the data of kotlinx.serialization's renamed polymorphic serializer, named by
 * app.callback.DispatchLambda: its base class and annotations.
 */
package app.serialization

import kotlin.reflect.KClass

class PolymorphicSerializerHolder(val baseClass: KClass<*>, val annotations: List<Annotation> = emptyList())
