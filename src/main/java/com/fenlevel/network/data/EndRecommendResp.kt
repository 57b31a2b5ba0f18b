/*
 * Extends BaseData with a list of Series as data, which stays empty when the key is absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
class EndRecommendResp(
    val data: List<Series> = listOf(),

    ) : BaseData()
