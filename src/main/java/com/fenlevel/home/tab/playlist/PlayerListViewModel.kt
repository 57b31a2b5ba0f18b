package com.fenlevel.home.tab.playlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ApiRequestBuilder
import com.fenlevel.network.data.PlayListResp
import com.tormelin.extend.HttpClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The pages of the user's list (the series they follow), 20 to a page: a refresh loads the first
 * page into refreshLiveData, a load-more the next one into moreLiveData, each paired with whether
 * more may follow (PlayerListCollector).
 */
class PlayerListViewModel : ViewModel() {
    val refreshLiveData = MutableLiveData<Pair<Boolean, PlayListResp>>()
    val moreLiveData = MutableLiveData<Pair<Boolean, PlayListResp>>()
    var pageNo = 1

    fun loadData(isRefresh: Boolean) {
        val page = if (isRefresh) 1 else pageNo + 1
        viewModelScope.launch(Dispatchers.IO) {
            val resp = loadPlayListPage(page)
            if (resp?.data != null) pageNo = page
            flowOf(resp).collect(PlayerListCollector(this@PlayerListViewModel, isRefresh))
        }
    }
}

/** One page (20 series) of the user's list, on the calling thread; null when the request fails. */
fun loadPlayListPage(page: Int): PlayListResp? {
    val builder = ApiRequestBuilder("account/app/follow/page")
    builder.addParam(page, "pageNo")
    builder.addParam(20, "pageSize")
    return HttpClientHolder.getInstance().newRequest().setPostClass(PlayListResp::class.java)
        .setParamBuilder(builder).setHeaderParamBuilder(builder).setSync(true)
        .postJson<PlayListResp>()
}
