/*
 * Serializable response carrying one optional Series, which stays null when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
class SeriesDetailResp(val data: Series? = null): BaseData()
