/*
 * Converts LocalPushSingleRule to and from any kotlinx.serialization format by hand, in the same
 * form the plugin produces. The descriptor fixes eight element indices, and childSerializers,
 * deserialize and the class's write$Self method all depend on that same order. Decoding reads each
 * field into a local and records which indices arrived in a bitmask. The mask goes to the class's
 * synthetic constructor so it can tell present fields from absent ones, while encoding is handed
 * to the class itself.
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
object LocalPushSingleRuleSerializer : GeneratedSerializer<LocalPushSingleRule> {

    /**
     * The order of elements here sets indices 0 to 7 for every method below. The true flag marks
     * localPushInterval, localPushStrategy, positionId, weight and pushCount as optional, while
     * both strategy times and timeRanges are not.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.fenlevel.message.LocalPushSingleRule", this, 8).apply {
        addElement("localPushInterval", true)
        pushAnnotation(JsonNames("localPushInterval"))
        addElement("localPushStrategy", true)
        pushAnnotation(JsonNames("localPushStrategy"))
        addElement("positionId", true)
        pushAnnotation(JsonNames("positionId"))
        addElement("strategyEndTime", false)
        pushAnnotation(JsonNames("strategyEndTime"))
        addElement("strategyStartTime", false)
        pushAnnotation(JsonNames("strategyStartTime"))
        addElement("timeRanges", false)
        pushAnnotation(JsonNames("timeRanges"))
        addElement("weight", true)
        // When alternative names are enabled in Json, a key spelled "wight" also decodes into
        // weight.
        pushAnnotation(JsonNames("wight"))
        addElement("pushCount", true)
        pushAnnotation(JsonNames("pushCount"))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only index 5 needs a non-primitive serializer, taken from the class's shared array; the
        // others are built-ins matching each field's type.
        val fieldSerializers: Array<KSerializer<*>> = LocalPushSingleRule.`$childSerializers`
        return arrayOf(Int.serializer(), Int.serializer(), Long.serializer(), String.serializer(), String.serializer(), fieldSerializers[5], Int.serializer(), Int.serializer())
    }

    override fun deserialize(decoder: Decoder): LocalPushSingleRule {
        val fieldSerializers: Array<KSerializer<*>>
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        fieldSerializers = LocalPushSingleRule.`$childSerializers`
        // These starting values are only placeholders; the seen mask, not these values, tells the
        // constructor which fields were actually read.
        var strategyStartTime: String? = null
        var pushCount = 0
        var localPushInterval = 0
        var localPushStrategy = 0
        var weight = 0
        var positionId = 0L
        var decoding = true
        var strategyEndTime: String? = null
        var timeRanges: List<LocalPushSingleRule.TimeRange>? = null
        // Bit i is set when element i is decoded; for example, input holding only positionId and
        // timeRanges yields 4 or 32 = 36.
        var seen = 0
        while (decoding) {
            // The decoder returns -1 once no elements remain, and indices arrive in whatever order
            // the input uses.
            val elementIndex = composite.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> decoding = false
                0 -> {
                    localPushInterval = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    localPushStrategy = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    positionId = composite.decodeLongElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    strategyEndTime = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    strategyStartTime = composite.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    @Suppress("UNCHECKED_CAST")
                    timeRanges = composite.decodeSerializableElement(descriptor, 5, fieldSerializers[5], timeRanges) as List<LocalPushSingleRule.TimeRange>?
                    seen = seen or 32
                }
                6 -> {
                    weight = composite.decodeIntElement(descriptor, 6)
                    seen = seen or 64
                }
                7 -> {
                    pushCount = composite.decodeIntElement(descriptor, 7)
                    seen = seen or 128
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure must follow the loop so the decoder can consume the end of the object.
        composite.endStructure(descriptor)
        // The trailing null fills the constructor's serialization marker parameter.
        return LocalPushSingleRule(seen, localPushInterval, localPushStrategy, positionId, strategyEndTime, strategyStartTime, timeRanges, weight, pushCount, null)
    }

    override fun serialize(encoder: Encoder, value: LocalPushSingleRule): Unit {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // The class's write$Self, not this serializer, decides which fields are written and how.
        LocalPushSingleRule.`write$Self$Changdu_mobodramaRelease`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // The rule type has no type parameters, so the inherited default is kept.
        return super.typeParametersSerializers()
    }
}
