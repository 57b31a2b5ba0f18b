/*
 * Decoded withdrawal payload made up of a balance, withdrawal options and a jump URL; keys missing
 * from the JSON fall back to empty strings or a null list.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class AccountWithdrawResVO(
    @JsonNames(names = ["balance"])
    val balance: String? = "",
    @JsonNames(names = ["drawOptions"])
    val drawOptions: MutableList<AccountWithdrawOptionVO>? = null,
    @JsonNames(names = ["jumpUrl"])
    val jumpUrl: String? = ""
)
