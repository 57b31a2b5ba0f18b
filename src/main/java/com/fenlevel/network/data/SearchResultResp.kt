/*
 * Search response extending BaseData; its data stays null when the JSON omits it.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class SearchResultResp(
    val data: SearchResultVo? = null,
) : BaseData()
