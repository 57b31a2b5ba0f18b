/*
 * Holds preload settings decoded by kotlinx.serialization, accepting each key in lower- or
 * upper-camel case; every field has a default, so absent keys do not fail decoding.
 */
package com.fenlevel.network.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames is marked ExperimentalSerializationApi, which this opt-in acknowledges.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PreloadConfigRespVO(
    @JsonNames("adConfig", "AdConfig")
    val adConfig: AdConfigVO? = null,
    @JsonNames("seconds", "Seconds")
    val seconds: Int = 0,
    @JsonNames("platform", "Platform")
    val platform: Int = 0,
    @JsonNames("collectNum", "CollectNum")
    val collectNum: Int = 0,
)
