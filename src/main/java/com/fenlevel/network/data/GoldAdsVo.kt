/*
 * Serializable holder for two optional ad configs, null when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class GoldAdsVo(
    val onlineEarnNativeAds: DefaultAdConfig? = null,//在线赚广告配置
    val onlineEarnInterAds: DefaultAdConfig? = null,//在线赚插屏广后置广告配置
)
