/*
 * Wraps an optional DeepLinkUploadVo payload, null when absent, with BaseData's inherited fields.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkUploadRespVO(val data : DeepLinkUploadVo? = null) : BaseData()
