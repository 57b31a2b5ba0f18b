/*
 * Response wrapper whose data payload defaults to null when the JSON omits it.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class ShearPlateResp(val data: ShearPlateVO? = null) : BaseData()
