/*
 * Stand-in for kotlinx.serialization's renamed descriptor implementation (descriptors.SerialDescriptorImpl),
 * named by app.callback.DispatchLambda: its elements' names and descriptors, index for index, handed on
 * from the library's SerialDescriptor.
 */
package app.serialization.descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

class SealedDescriptorInfo(val descriptor: SerialDescriptor) {
    val names: Array<String>
        get() = Array(descriptor.elementsCount) { descriptor.getElementName(it) }

    val descriptors: Array<SerialDescriptor>
        get() = Array(descriptor.elementsCount) { descriptor.getElementDescriptor(it) }
}
