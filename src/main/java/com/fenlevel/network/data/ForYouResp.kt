package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * Answer of video/app/series/getForYouSeriesList; a missing data key leaves data null.
 */
@Serializable
data class ForYouResp(val data: ForYouRespVo? = null) : BaseData()
