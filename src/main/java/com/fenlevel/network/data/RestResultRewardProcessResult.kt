/*
 * Serializable response wrapper whose nullable data defaults to null, plus two integer type codes.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class RestResultRewardProcessResult(
    val data: RewardProcessResult? = null
) : BaseData() {
    companion object {
        const val TYPE_COIN_GET_EPICS = 0

        const val TYPE_COIN_GET_SERIES = 1
    }

}
