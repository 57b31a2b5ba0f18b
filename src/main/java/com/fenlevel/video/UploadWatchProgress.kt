/*
 * Sends one watch-progress report for an episode of this record's series, posting the request as
 * JSON on a handle marked sync.
 */
package com.fenlevel.video

import com.fenlevel.network.data.BaseData
import app.auth.ApiRequestBuilder

fun VideoWatchTimeRecord.uploadWatchProgress(
    epId: Long,
    totalTime: Float,
    currentRecord: Int,
) {
    val params = ApiRequestBuilder().apply {
        path = "account/app/watchTask/watchReport"
        addParam(3, "watchTaskType")
        addParam(this@uploadWatchProgress.seriesId, "seriesId")
        addParam(epId, "episId")
        // Fractional seconds are dropped, so 125.9 is sent as 125.
        addParam(totalTime.toInt(), "totalSeconds")
        addParam(currentRecord, "watchSeconds")
    }
    val handle = httpClient.createHandle()
    handle.dataClass = BaseData::class.java
    handle.urlBuilder = params
    handle.setSync(true)
    handle.postJson<BaseData>()
}
