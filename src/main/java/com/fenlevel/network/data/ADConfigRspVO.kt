/*
 * Holds a decoded ad configuration response, grouping reward, interstitial, open-screen,
 * exit-popup and profile-menu ad settings with GDPR and preload options.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every property has a default, so a response missing any key still decodes to empty lists or
 * nulls; open-screen ads also decode from the capitalized key "OpenScreenAds".
 */
@Serializable
data class ADConfigRspVO(
    @JsonNames("rewardADs")
    val rewardADS: List<AdConfigVO> = emptyList(),
    @JsonNames("gdprInfo")
    val gdprInfo: GdprInfoRespVO? = null,
    @JsonNames("openScreenAds", "OpenScreenAds")
    val openScreenAds: OpenScreenAds? = null,
    @JsonNames("interScreenAds")
    val interScreenAds:  List<InterScreenAds> = emptyList() ,
    @JsonNames("adConfig")
    val adConfig : PreloadConfigRespVO? = null,
    @JsonNames("openScreenErrorAds")
    val openScreenErrorAds : OpenScreenAds? = null,
    @JsonNames("exitIntentPopupAds")
    val exitIntentPopupAds: DefaultAdConfig? = null,
    @JsonNames("profileMenuAds")
    val profileMenuAds: DefaultAdConfig ? = null
)
