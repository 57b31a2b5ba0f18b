/*
 * Converts LocalPushSingleRule.TimeRange to and from any kotlinx.serialization format, following
 * the same pattern as the rule serializer that holds lists of it. Both fields are required strings
 * at indices 0 and 1. Decoding records which fields arrived in a bitmask that goes to the
 * synthetic constructor, and encoding is delegated to the type's write$Self.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the serializer is written as the plugin writes it, on its @PublishedApi internals
package com.fenlevel.message

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonNames

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TimeRangeSerializer : GeneratedSerializer<LocalPushSingleRule.TimeRange> {

    /**
     * The false flags mark both startTime and endTime as required elements.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.fenlevel.message.LocalPushSingleRule.TimeRange", this, 2).apply {
        addElement("startTime", false)
        pushAnnotation(JsonNames("startTime"))
        addElement("endTime", false)
        pushAnnotation(JsonNames("endTime"))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This order must follow the descriptor, with startTime at 0 and endTime at 1.
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): LocalPushSingleRule.TimeRange {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var endTime: String? = null
        // Bit 0 marks startTime and bit 1 marks endTime; input holding only endTime leaves seen =
        // 2.
        var seen = 0
        var decoding = true
        var startTime: String? = null
        while (decoding) {
            val elementIndex = composite.decodeElementIndex(descriptor)
            // The nested checks send -1 to the loop exit, 0 to startTime, 1 to endTime, and any
            // other index to UnknownFieldException.
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        throw UnknownFieldException(elementIndex)
                    }
                    endTime = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                } else {
                    startTime = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
            } else {
                decoding = false
            }
        }
        composite.endStructure(descriptor)
        // The trailing null fills the constructor's serialization marker parameter.
        return LocalPushSingleRule.TimeRange(seen, startTime, endTime, null)
    }

    override fun serialize(encoder: Encoder, value: LocalPushSingleRule.TimeRange): Unit {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        LocalPushSingleRule.TimeRange.`write$Self$Changdu_mobodramaRelease`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // TimeRange has no type parameters, so the inherited default stands.
        return super.typeParametersSerializers()
    }
}
