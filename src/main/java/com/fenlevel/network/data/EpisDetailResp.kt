/*
 * Serializable response that extends BaseData and holds an optional EpisVO.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * A missing data field deserializes to null through its default.
 */
@Serializable
class EpisDetailResp (
    val data: EpisVO? = null,
) : BaseData()
