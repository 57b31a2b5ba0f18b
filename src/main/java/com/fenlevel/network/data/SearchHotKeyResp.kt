/*
 * Serializable response envelope whose SearchHotKeyVo payload stays null when the JSON omits the
 * field.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class SearchHotKeyResp(
  val data: SearchHotKeyVo? = null
) : BaseData()
