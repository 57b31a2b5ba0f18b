/*
 * Posts a synchronous for-you list request that carries the repository's skip counter and an
 * optional dlSeriesId. It then updates that counter from the response and emits the response,
 * possibly null, to the collector.
 */
package com.fenlevel.home.tab.foryou

import com.fenlevel.network.data.ForYouResp

import kotlinx.coroutines.flow.FlowCollector

import app.auth.ApiRequestBuilder as RequestBuilder

suspend fun ForYouRepository.emitForYouData(collector: FlowCollector<ForYouResp?>, dlSeriesId: String?) {
    val requestBuilder = RequestBuilder("video/app/series/getForYouSeriesList")
    requestBuilder.addParam(state, "skipSeries")

    // A null or empty dlSeriesId is left out of the request.
    dlSeriesId.takeIf {
        !it.isNullOrEmpty()
    }?.apply {
        requestBuilder.addParam(this, "dl0SeriesId")
    }

    // One builder supplies the query, header and JSON parameters, with a 10000 ms timeout.
    val request = httpHelper.newRequest().apply {
        dataClass = ForYouResp::class.java
        paramBuilder = requestBuilder
        headerParamBuilder = requestBuilder
        jsonParamBuilder = requestBuilder
        setTimeouts(10000L)
        setSync(true)
    }
    val forYouResp = request.postJson<Any>() as ForYouResp?
    state = forYouResp?.takeIf {
        it.data != null
    }?.data?.skipSeries.run {
        this ?: 0
    }.let {
        // -1 from the server resets the skip count
        if (it != -1) it else 0
    }
    collector.emit(forYouResp)
}
