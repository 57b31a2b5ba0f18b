/*
 * Serializable response extending BaseData, whose optional data config stays null when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class RemoveAdsConfigResp (
    val data: RemoveAdsConfigVO? = null
) : BaseData()
