/*
 * Serializable response holding an optional Pagination of Rows that defaults to null when the
 * field is missing; its turn() does nothing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class PlayListResp(
    val data: Pagination<Rows>? = null
) : BaseData(), IDataTurner {
    override fun turn() {
    }

}
