/*
 * Stand-in for kotlinx.serialization's renamed object serializer (internal.ObjectSerializer), named by
 * app.callback.DispatchLambda: the annotations of its class, handed on from the library serializer's descriptor.
 */
package app.serialization

import kotlinx.serialization.KSerializer

class ClassSerializerHolder(val serializer: KSerializer<*>) {
    val annotations: List<Annotation>
        get() = serializer.descriptor.annotations
}
