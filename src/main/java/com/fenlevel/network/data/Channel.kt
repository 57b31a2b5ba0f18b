/*
 * Describes one channel decoded from JSON with camel- or Pascal-cased keys; every field has a
 * default, so absent keys still decode.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Encoding writes the key extraData, while decoding also accepts extData and ExtData.
 */
@Serializable
@Keep
data class Channel(
    @JsonNames("channelId", "ChannelId")
    val channelId: Long = 0L,
    @JsonNames("channelType", "ChannelType")
    val channelType: Int = 0,
    @JsonNames("title", "Title")
    val title: String = "",
    @JsonNames("isDefault", "IsDefault")
    val isDefault: Int = 0,
    @JsonNames("needRedPoint", "NeedRedPoint")
    val needRedPoint: Int = 0,
    @JsonNames("extData", "ExtData")
    val extraData: String = ""
)
