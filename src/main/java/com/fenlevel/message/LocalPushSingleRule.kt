package com.fenlevel.message

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * When a local push of one position may be shown: at most [pushCount] a day (0: no cap), at least
 * [localPushInterval] seconds apart, under strategy [localPushStrategy] between
 * [strategyStartTime] and [strategyEndTime] ("yyyy-MM-dd HH:mm:ss"), inside one of [timeRanges]
 * ("HH:mm:ss" of the day); [weight] orders positions that are due together.
 * LocalPushSingleRuleSerializer reads and writes it (the JSON of a push's "localPushSingleRule").
 */
class LocalPushSingleRule(
    val localPushInterval: Int = 0,
    val localPushStrategy: Int = 0,
    val positionId: Long = 0L,
    val strategyEndTime: String,
    val strategyStartTime: String,
    val timeRanges: List<TimeRange>,
    val weight: Int = 0,
    val pushCount: Int = 0
) {
    /** The serializer's constructor: [seen] has bit i set for each element i it read. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        seen: Int,
        localPushInterval: Int,
        localPushStrategy: Int,
        positionId: Long,
        strategyEndTime: String?,
        strategyStartTime: String?,
        timeRanges: List<TimeRange>?,
        weight: Int,
        pushCount: Int,
        marker: Any?
    ) : this(localPushInterval, localPushStrategy, positionId, strategyEndTime ?: "", strategyStartTime ?: "",
        timeRanges ?: emptyList(), weight, pushCount)

    override fun toString() = "LocalPushSingleRule(positionId=$positionId, localPushStrategy=$localPushStrategy, " +
        "localPushInterval=$localPushInterval, pushCount=$pushCount, weight=$weight, strategyStartTime=$strategyStartTime, " +
        "strategyEndTime=$strategyEndTime, timeRanges=$timeRanges)"

    /** A daily window, "HH:mm:ss" to "HH:mm:ss". */
    class TimeRange(val startTime: String, val endTime: String) {
        @Suppress("UNUSED_PARAMETER")
        constructor(seen: Int, startTime: String?, endTime: String?, marker: Any?) :
            this(startTime ?: "", endTime ?: "")

        override fun toString() = "TimeRange(startTime=$startTime, endTime=$endTime)"

        companion object {
            @JvmStatic
            fun `write$Self$Changdu_mobodramaRelease`(self: TimeRange, output: CompositeEncoder, descriptor: SerialDescriptor) {
                output.encodeStringElement(descriptor, 0, self.startTime)
                output.encodeStringElement(descriptor, 1, self.endTime)
            }
        }
    }

    companion object {
        /** The serializers of the elements, by element index. */
        @JvmField
        val `$childSerializers`: Array<KSerializer<*>> = arrayOf(
            Int.serializer(), Int.serializer(), Long.serializer(), String.serializer(), String.serializer(),
            ListSerializer(TimeRangeSerializer), Int.serializer(), Int.serializer()
        )

        @JvmStatic
        fun `write$Self$Changdu_mobodramaRelease`(self: LocalPushSingleRule, output: CompositeEncoder, descriptor: SerialDescriptor) {
            output.encodeIntElement(descriptor, 0, self.localPushInterval)
            output.encodeIntElement(descriptor, 1, self.localPushStrategy)
            output.encodeLongElement(descriptor, 2, self.positionId)
            output.encodeStringElement(descriptor, 3, self.strategyEndTime)
            output.encodeStringElement(descriptor, 4, self.strategyStartTime)
            @Suppress("UNCHECKED_CAST")
            output.encodeSerializableElement(descriptor, 5, `$childSerializers`[5] as KSerializer<List<TimeRange>>, self.timeRanges)
            output.encodeIntElement(descriptor, 6, self.weight)
            output.encodeIntElement(descriptor, 7, self.pushCount)
        }
    }
}
