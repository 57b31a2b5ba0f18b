/*
 * Decodes a response that extends BaseData and carries an optional VideoListDetailVo, which stays
 * null when the JSON omits it.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class VideoListDetailResp(
    val data: VideoListDetailVo? = null,
) : BaseData()
