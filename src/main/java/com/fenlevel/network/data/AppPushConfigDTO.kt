package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each field accepts its camelCase or snake_case JSON key, and a missing key leaves 0 or an empty
 * string. The two *Sec fields accept only the camelCase key.
 */
@Serializable
data class AppPushConfigDTO(
    // 对应 maxCountOneDay, max_count_one_day
    @JsonNames("maxCountOneDay", "max_count_one_day")
    val maxCountOneDay: Int = 0,

    // 对应 intervalCount, interval_count
    @JsonNames("intervalCount", "interval_count")
    val intervalCount: Int = 0,

    // 对应 blockStartTime, block_start_time
    @JsonNames("blockStartTime", "block_start_time")
    val blockStartTime: String = "",

    // 对应 blockEndTime, block_end_time
    @JsonNames("blockEndTime", "block_end_time")
    val blockEndTime: String = "",

    // 对应 blockStartTimeSec
    @JsonNames("blockStartTimeSec")
    val blockStartTimeSec: Int = 0,

    // 对应 blockEndTimeSec
    @JsonNames("blockEndTimeSec")
    val blockEndTimeSec: Int = 0,

    // 对应 cacheNum, cache_num
    @JsonNames("cacheNum", "cache_num")
    val cacheNum: Int = 0
)
