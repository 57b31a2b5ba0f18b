/*
 * Sends each page of playlist results to the view model's refresh or load-more LiveData, paired
 * with whether another page may exist.
 */
package com.fenlevel.home.tab.playlist

import com.fenlevel.network.data.PlayListResp

import kotlinx.coroutines.flow.FlowCollector

class PlayerListCollector(val viewModel: PlayerListViewModel, val isRefresh:Boolean):FlowCollector<PlayListResp?>{
    override suspend fun emit(value: PlayListResp?) {
        // Responses that are null or have no rows post nothing.
        if(value?.data?.rows != null){
            // a full page of 20 rows means more may follow
            val hasNew = value.data!!.rows!!.size == 20
            if(isRefresh){
                viewModel.refreshLiveData.postValue(Pair(hasNew,value))
            }else{
                viewModel.moreLiveData.postValue(Pair(hasNew,value))
            }
        }
    }
}
