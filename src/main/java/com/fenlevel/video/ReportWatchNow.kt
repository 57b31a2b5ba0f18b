/*
 * Asks the server for the watched-video count of this record's series and episode, then, on the
 * main thread, copies it into the player activity's coin-reward state. The activity is held
 * weakly, so a closed player just drops the update.
 */
package com.fenlevel.video

import com.fenlevel.network.data.WatchReportResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.ApiRequestBuilder
import java.lang.ref.WeakReference

suspend fun VideoWatchTimeRecord.reportWatchNow(weak: WeakReference<VideoPlayerActivity>) {
    val params = ApiRequestBuilder().apply {
        path = "account/app/watchTask/watchReportNow"
        addParam(this@reportWatchNow.seriesId, "seriesId")
        addParam(this@reportWatchNow.episId, "episId")
    }
    val handle = httpClient.createHandle()
    handle.dataClass = WatchReportResp::class.java
    handle.urlBuilder = params
    val resp = com.google.android.gms.measurement.internal.a_2.i(true, handle) as WatchReportResp?
    if (resp?.isSuccess() != true) return
    withContext(Dispatchers.Main) {
        val activity = weak.get()
        val news = resp.data
        activity?.viewModel?.seriesListData?.value
            ?.rewardProcessResult
            ?.seriesTakeCoinResult
            ?.apply {
                // If data or its count is null, downNum is reset to 0.
                downNum = news?.watchedVideoCount ?: 0
            }
    }
}
