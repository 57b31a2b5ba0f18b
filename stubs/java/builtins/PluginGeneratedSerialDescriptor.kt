/*
 * Stand-in for a renamed kotlinx.serialization internal (builtins), under the name the app calls:
 * a descriptor built element by element (an enum's values); descriptor hands the names on to the
 * library's public descriptor builder.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package builtins

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class PluginGeneratedSerialDescriptor(val serialName: String, elementsCount: Int) {
    private val names = ArrayList<String>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
    }

    val descriptor: SerialDescriptor by lazy {
        buildSerialDescriptor(serialName, SerialKind.ENUM) {
            names.forEach { element(it, buildSerialDescriptor("$serialName.$it", StructureKind.OBJECT)) }
        }
    }
}
