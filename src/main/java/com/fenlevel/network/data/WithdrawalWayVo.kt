/*
 * Describes one withdrawal way by its image URL, which defaults to empty when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalWayVo(
    val imgUrl: String = "",
)
