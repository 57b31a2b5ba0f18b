/*
 * Serializable response holding an optional PayChargeConfigVo that defaults to null when the field
 * is missing; its turn() does nothing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class PayChargeConfigResp(
    val data: PayChargeConfigVo?=null
) : BaseData(), IDataTurner {
    override fun turn() {
    }

}
