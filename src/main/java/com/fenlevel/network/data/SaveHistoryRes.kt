/*
 * Serializable response envelope whose SaveHistoryResVo payload stays null when the JSON omits the
 * field.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class SaveHistoryRes(
  val data: SaveHistoryResVo? = null
) : BaseData()
