/*
 * Response wrapper whose payload may arrive under the key "data" or "Data" and defaults to null.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class AccountResp(
    @JsonNames("data", "Data") val data: AccountRespVO? = null
) : BaseData()
