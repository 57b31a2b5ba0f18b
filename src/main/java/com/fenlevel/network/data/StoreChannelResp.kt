/*
 * Wraps the store channel payload; turn() converts each series header's positive countDown seconds
 * into an absolute countDownEndTime in epoch milliseconds.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class StoreChannelResp(
    val data: StoreChannelVo? = null,
) : BaseData(), IDataTurner {
    override fun turn() {
        data?.seriesList?.forEach { series ->
            series.header?.apply {
                if (countDown > 0) {
                    // For example, countDown 30 gives the current time plus 30000 ms.
                    countDownEndTime = System.currentTimeMillis() + countDown * 1000
                }
            }
        }
    }
}
