/*
 * Loads the for-you feed through ForYouRepository (video/app/series/getForYouSeriesList). Each
 * answer is published whole (feedData), as its ad config (adLiveData) and as the feed pages it
 * adds (sessionLiveData). loadFeed starts over, loadMore continues after the series already
 * shown; a series id from a link is sent with the next load only. reload starts over at once.
 */
package com.fenlevel.home.tab.foryou

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenlevel.network.data.ForYouResp
import com.fenlevel.network.data.ForYouRespVo
import com.fenlevel.network.data.ForyouAdsConfigVO
import com.tormelin.extend.HttpClientHolder
import com.tormelin.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ForYouViewModel : BaseViewModel() {
    val feedData = MutableLiveData<ForYouRespVo?>()
    val adLiveData = MutableLiveData<ForyouAdsConfigVO?>()
    val sessionLiveData = MutableLiveData<List<VideoActivityViewHolder>>()
    var loadJob: Job? = null
    var seriesId: String? = null
    /** Set by loadFeed until its answer is shown: its pages replace the feed (ForYouObserver 1). */
    var startOver = false

    private val repository = ForYouRepository(viewModelScope, HttpClientHolder.getInstance())

    fun loadFeed() {
        repository.state = 0
        startOver = true
        load()
    }

    fun loadMore() {
        if (loadJob?.isActive == true) return
        load()
    }

    fun reload() {
        loadJob?.cancel()
        loadFeed()
    }

    private fun load() {
        val linkSeriesId = seriesId
        seriesId = null
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            repository.emitForYouData(FlowCollector<ForYouResp?> { resp -> publish(resp) }, linkSeriesId)
        }
    }

    private fun publish(resp: ForYouResp?) {
        val data = resp?.data ?: return
        feedData.postValue(data)
        adLiveData.postValue(data.foryouAdsConfigVO)
        sessionLiveData.postValue(data.series.map { VideoActivityViewHolder().apply { series = it } })
    }
}
