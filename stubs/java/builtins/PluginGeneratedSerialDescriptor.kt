/*
 * Stand-in for a renamed kotlinx.serialization internal (builtins), under the name the app calls:
 * the library's own generated-class descriptor, built element by element.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package builtins

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

class PluginGeneratedSerialDescriptor private constructor(
    private val impl: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
) : SerialDescriptor by impl {
    constructor(serialName: String, elementsCount: Int) :
        this(kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(serialName, null, elementsCount))

    fun addElement(name: String, isOptional: Boolean) = impl.addElement(name, isOptional)
}
