package com.fenlevel.advertise

import com.alibaba.fastjson.JSONObject
import com.fenlevel.zone.ndaction.AdSlotInfo

/**
 * Writes a slot's placement and scene (the strategy id) into a report, where it has them.
 */
object AdvertiseJsonHelper {
    @JvmStatic
    fun putSlotExtras(jsonObject: JSONObject, slot: AdSlotInfo) {
        slot.placementId?.takeIf { it.isNotEmpty() }?.let { jsonObject["ad_placement_id"] = it }
        slot.sceneId?.takeIf { it.isNotEmpty() }?.let { jsonObject["ad_strategy_id"] = it }
    }
}
