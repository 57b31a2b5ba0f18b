/*
 * Three strings default to empty and the two ad configs default to null, so JSON missing any of
 * these keys still decodes.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class RemoveInterAdRespVo(val content1: String = "", val content2 : String = "",
    val btnText : String = "", val rewardAds : DefaultAdConfig? = null,
    val nativeAds : DefaultAdConfig? = null)
