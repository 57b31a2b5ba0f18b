/*
 * Wraps an optional LangInnerRespVO in a serializable BaseData; absent data decodes as null.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LangInnerResp(val data: LangInnerRespVO? = null) : BaseData()
