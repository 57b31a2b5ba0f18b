package com.fenlevel.account

import analytics.Logger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.ApiRequestBuilder
import asynctask.AsyncTaskCallback
import callback.CacheListener
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.BonusRecordResp
import com.fenlevel.network.data.SeriesUnlockResp
import com.fenlevel.network.data.SeriesUnlockRespPageVo
import com.tormelin.common.JobHandle
import com.tormelin.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The wallet screen's data: the wallet snapshot, the page of unlocked series (category 0) and the
 * bonus records of one bonus type (category 1).
 */
class MyWalletViewModel : BaseViewModel() {
    /** The category to show first (extra "key_pre_show_list"), -1 for the default. */
    var preShowList = -1
    @JvmField val walletData = MutableLiveData<MyWalletData>()
    @JvmField val unlockListData = MutableLiveData<SeriesUnlockRespPageVo?>()
    @JvmField val bonusListData = MutableLiveData<BonusTypePageData?>()
    val unlockLiveData get() = unlockListData
    val bonusLiveData get() = bonusListData
    val errorLiveData = MutableLiveData<String?>()
    /** A message for the screen, which shows it as a toast. */
    val toastMessage get() = resultState

    fun loadData() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val wallet = WalletLiveData.refresh()
            if (wallet == null) {
                errorLiveData.postValue(null)
                hideLoading()
                return@launch
            }
            val category = if (preShowList == 1) 1 else MyWalletActivity.CAT_SHOWING_UNLOCK_LIST
            walletData.postValue(MyWalletData(wallet, category))
            if (category == 1) getBonusListAndPost(0) else getSerialListAndPost()
        }
    }

    /** Runs a dispatcher's work (TaskDispatcher 14, the frozen balance's activation): its request off the main thread, its answer on it. */
    fun runTask(task: AsyncTaskCallback, showWait: Boolean): JobHandle {
        task.onStart()
        return executeAsyncWork(object : CacheListener {
            override fun doInBackground(): Any? = task.fetchPopUpData()

            override fun onResult(result: Any?) = task.onResult(result)
        }, showWait)
    }

    fun refreshBalance() {
        viewModelScope.launch(Dispatchers.IO) {
            val wallet = WalletLiveData.refresh() ?: return@launch
            walletData.value?.let { walletData.postValue(it.copy(walletRespVO = wallet)) }
        }
    }

    /** Fetches the page of unlocked series in the view model's scope, off the main thread. */
    fun getSerialListAndPost() {
        viewModelScope.launch(Dispatchers.IO) {
            val resp = request("account/app/wallet/unlockSeriesPage", SeriesUnlockResp::class.java, null) as SeriesUnlockResp?
            val page = resp?.data
            walletData.value?.unlockList = page
            unlockListData.postValue(page)
            hideLoading()
        }
    }

    /** Fetches the bonus records of one bonus type in the view model's scope, off the main thread. */
    fun getBonusListAndPost(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val resp = request("account/app/wallet/bonusRecordPage", BonusRecordResp::class.java, type) as BonusRecordResp?
            val page = BonusTypePageData(type, resp?.data)
            walletData.value?.bonusRecords = page
            bonusListData.postValue(page)
            hideLoading()
        }
    }

    private fun request(path: String, dataClass: Class<*>, type: Int?): Any? {
        val builder = ApiRequestBuilder()
        builder.path = path
        builder.addParam(1, "pageNo")
        builder.addParam(50, "pageSize")
        type?.let { builder.addParam(it, "type") }
        return try {
            ApplicationInit.extendManager?.newRequest()?.setPostClass(dataClass)
                ?.setParamBuilder(builder)?.setHeaderParamBuilder(builder)?.setSync(true)
                ?.postJson<Any>()
        } catch (e: Throwable) {
            Logger.reportCrash(5, e)
            null
        }
    }
}
