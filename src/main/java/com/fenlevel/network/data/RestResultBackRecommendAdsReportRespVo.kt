package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * @see BackRecommendAdsReportRespVo
 */
@Serializable @Keep
data class RestResultBackRecommendAdsReportRespVo(val data: BackRecommendAdsReportRespVo? = null): BaseData()
