/*
 * Holds app settings decoded from JSON with kotlinx.serialization, accepting alternative key
 * spellings and using defaults for missing keys.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * A missing key yields the default, but an explicit JSON null still decodes as null for the
 * nullable fields.
 */
@Serializable
data class AppConfigVo(
    @JsonNames("redemption_h5_entrance_url", "Redemption_h5_entrance_url", "redemptionH5EntranceUrl")
    val redemption_h5_entrance_url: String = "",
    @JsonNames("defaultLaunchPage", "defaultlaunchpage")
    val defaultLaunchPage: Int? = 0,
    @JsonNames("windowPlay", "windowplay")
    val windowPlay: Int? = 1,
    @JsonNames("autoFollowEpisNum")
    val autoFollowEpisNum: Int? = 1,
    @JsonNames("appPushConfig", "AppPushConfig")
    val appPushConfig: AppPushConfigDTO? = null
)
