/*
 * Serializable wrapper whose optional ResultItemData payload defaults to null when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class ResultItemDataResp(
    val data: ResultItemData? = null
) : BaseData()
