/*
 * Extends BaseData with a nullable SignInQueryVO payload that stays null when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class SignInQueryResp(
    val data: SignInQueryVO? = null,
) : BaseData()
