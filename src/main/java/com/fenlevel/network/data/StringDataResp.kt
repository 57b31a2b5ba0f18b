/*
 * Response whose data is a plain string, null when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class StringDataResp(val data: String? = null) : BaseData()
