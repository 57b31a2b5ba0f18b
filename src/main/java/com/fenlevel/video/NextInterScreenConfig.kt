/*
 * Pairs a required NextInterScreenAdsConfigVO with an optional AdEventRespVo as one value-compared
 * data class.
 */
package com.fenlevel.video

import com.fenlevel.network.data.AdEventRespVo
import com.fenlevel.network.data.NextInterScreenAdsConfigVO

data class NextInterScreenConfig(val nextInterScreenAdsConfigVO: NextInterScreenAdsConfigVO, val adEventRespVo:AdEventRespVo?)
