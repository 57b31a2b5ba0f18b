package com.fenlevel.advertise

import com.alibaba.fastjson.JSONObject
import com.fenlevel.zone.ndaction.AdStrategy

/**
 * Adds the flow state of an ad strategy to a report: its retries and whether it is the first load.
 */
object AdCommonUtils {
    @JvmStatic
    fun fillExtras(map: JSONObject, strategy: AdStrategy?) {
        strategy ?: return
        map["retry_count"] = strategy.retryCount
        map["is_first_load"] = strategy.firstLoad
    }
}
