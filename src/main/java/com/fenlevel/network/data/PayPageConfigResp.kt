/*
 * Serializable response holding an optional PayPageConfigVo that defaults to null when the field
 * is missing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class PayPageConfigResp(
    val data: PayPageConfigVo?=null
) : BaseData()
