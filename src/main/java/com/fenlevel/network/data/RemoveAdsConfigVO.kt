/*
 * Holds remove-ads settings decoded from JSON: a subscribe label, optional goods info, and title
 * and rights text.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Absent keys fall back to empty strings or null, and the title and rights fields also accept
 * capitalized keys.
 */
@Serializable
data class RemoveAdsConfigVO(
    @JsonNames("subscribeNow")
    val subscribeNow: String ="",
    @JsonNames("goodsInfo")
    val goodsInfo: GoodsInfo ? =null,
    @JsonNames("adRemoveTitle","AdRemoveTitle")
    val adRemoveTitle: String ="",
    @JsonNames("adRemoveRights","AdRemoveRights")
    val adRemoveRights: String =""
) {

}
