/*
 * Extends BaseData with an optional ADConfigRspVO under data, which is null when the key is
 * absent.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RestResultADConfigRspVO (val data: ADConfigRspVO? = null): BaseData()
