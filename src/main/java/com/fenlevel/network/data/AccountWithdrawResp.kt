/*
 * Wraps the withdrawal payload, read from a "data" or "Data" key, and null when both are absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class AccountWithdrawResp(
    @JsonNames(names = ["data", "Data"])
    val data: AccountWithdrawResVO? = null
) : BaseData()
