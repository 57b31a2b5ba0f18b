package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * @see BonusGetRespVO
 */
@Serializable @Keep
data class RestResultBonusGetResp(val data: BonusGetRespVO? = null): BaseData()
