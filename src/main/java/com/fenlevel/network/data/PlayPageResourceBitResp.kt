/*
 * Deserializes a play-page response whose payload may arrive under the key "data" or "Data", and
 * is null when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PlayPageResourceBitResp(
    @JsonNames("data","Data")
    val data: PlayPageResourceBitVo?=null,
):BaseData()
