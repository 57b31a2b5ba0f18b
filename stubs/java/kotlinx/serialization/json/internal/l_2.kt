/*
 * Stand-in for a renamed (R8) internal of kotlinx-serialization-json that the code calls under this
 * name (no artifact holds it): the steps of building a descriptor's map of JSON names
 * (app.dispatch2.ValueFactory kind 16). q gives the naming strategy that applies to the descriptor
 * (a class under a configured strategy; the library's public configuration), f puts one name and
 * refuses a name that already stands for another element.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package kotlinx.serialization.json.internal

import json.JsonConfigContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonNamingStrategy

object l_2 {
    fun q(desc: SerialDescriptor, config: JsonConfigContext): JsonNamingStrategy? =
        if (desc.kind == StructureKind.CLASS) config.json.configuration.namingStrategy else null

    fun f(map: MutableMap<String, Int>, desc: SerialDescriptor, name: String, index: Int) {
        val other = map[name]
        if (other != null) {
            throw SerializationException(
                "The suggested name '$name' for property ${desc.getElementName(index)} is already one of the " +
                    "names for property ${desc.getElementName(other)} in $desc"
            )
        }
        map[name] = index
    }
}
