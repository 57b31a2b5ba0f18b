/*
 * Data of the home index tab. getLastWatchSeries asks for the first page of the watch history
 * (account/app/latestWatch/page, one row) and publishes its newest series for the
 * recently-watched card, or null when nothing was watched. reload (and refresh, a pull on the
 * first store page) fetches the tab's data again: its channel pages (the store's default channel,
 * the only one the code knows) and the last watched series.
 */
package com.fenlevel.home.tab.index

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.ApiRequestBuilder
import com.fenlevel.home.storetab.StorePageAdapterData
import com.fenlevel.network.data.Channel
import com.fenlevel.network.data.LatestWatch
import com.fenlevel.network.data.LatestWatchResponse
import com.tormelin.extend.HttpClientHolder
import com.tormelin.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IndexViewModel : BaseViewModel() {
    val lastWatch = MutableLiveData<LatestWatch?>()
    val channels = MutableLiveData<List<StorePageAdapterData>>()

    fun reload() {
        channels.postValue(listOf(StorePageAdapterData(Channel(isDefault = 1), 0)))
        getLastWatchSeries()
    }

    /** A pull to refresh on the first store page. */
    fun refresh() = reload()

    fun getLastWatchSeries() {
        viewModelScope.launch(Dispatchers.IO) {
            val builder = ApiRequestBuilder()
            builder.path = "account/app/latestWatch/page"
            builder.addParam(1, "pageNo")
            builder.addParam(1, "pageSize")
            val request = HttpClientHolder.getInstance().newRequest()
            request.dataClass = LatestWatchResponse::class.java
            request.paramBuilder = builder
            request.jsonParamBuilder = builder
            request.sync = true
            val resp = request.postJson<LatestWatchResponse>() ?: return@launch
            lastWatch.postValue(resp.data?.rows?.firstOrNull())
        }
    }
}
