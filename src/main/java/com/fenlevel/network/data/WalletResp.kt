/*
 * Wraps wallet data in a BaseData response, with data null when the key is absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class WalletResp(
    val data: WalletRespVO? =  null) : BaseData()
