/*
 * Stand-in for kotlinx.serialization's renamed class-descriptor builder, named by
 * app.callback.DispatchLambda: hands on to the library's public ClassSerialDescriptorBuilder.
 */
package app.serialization.descriptors

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

class SerialDescriptorBuilder(val builder: ClassSerialDescriptorBuilder) {
    var annotations: List<Annotation>
        get() = builder.annotations
        set(value) {
            builder.annotations = value
        }

    companion object {
        @JvmStatic
        fun element(builder: SerialDescriptorBuilder, elementName: String, descriptor: SerialDescriptor) =
            builder.builder.element(elementName, descriptor)
    }
}
