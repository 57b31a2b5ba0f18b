/*
 * Serializable response that extends BaseData and carries a list of Series.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * A missing data key decodes as an empty list, but an explicit JSON null stays null.
 */
@Serializable
class TalvoTecResp(
    val data: List<Series>? = emptyList(),
) : BaseData()
