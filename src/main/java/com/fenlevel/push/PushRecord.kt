package com.fenlevel.push

/**
 * The push history of one local push position: when it last pushed, and today's count as
 * "<dayKey>_<count>".
 */
data class PushRecord(
    val positionId: Long,
    val lastPushTime: Long,
    val todayPushCountString: String
)
