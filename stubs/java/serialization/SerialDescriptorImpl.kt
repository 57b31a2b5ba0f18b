/*
 * Stand-in for kotlinx.serialization's internal descriptor implementation under the name that
 * app.util2.AppUtils calls: a descriptor of the given name, kind and type parameters, made by the
 * library's public builders (elements are added through the library's builder).
 */
package serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor

@OptIn(InternalSerializationApi::class, SealedSerializationApi::class, ExperimentalSerializationApi::class)
class SerialDescriptorImpl(
    serialName: String,
    kind: SerialKind,
    elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: ClassSerialDescriptorBuilder
) : SerialDescriptor by (
    if (kind == StructureKind.CLASS) buildClassSerialDescriptor(serialName, *typeParameters.toTypedArray())
    else buildSerialDescriptor(serialName, kind, *typeParameters.toTypedArray())
)
