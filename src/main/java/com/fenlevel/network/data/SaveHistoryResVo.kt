/*
 * Serializable payload holding a single flag; a missing JSON field decodes as false.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class SaveHistoryResVo(
  val onlineEarnChange: Boolean = false
)
