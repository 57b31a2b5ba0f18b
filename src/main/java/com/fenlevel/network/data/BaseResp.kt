/*
 * Optional payload over BaseData; @Keep stops shrinkers removing or renaming it.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep

@Keep
data class BaseResp<T>(val data: T? = null) : BaseData()
