/*
 * Base ViewModel whose jobs run in viewModelScope, so they are cancelled when the ViewModel is
 * cleared. executeAsyncWorkOn may raise the loading flag, runs execute() on the given dispatcher,
 * then on Main lowers the flag and passes the result to onResult. executeAsyncWork fixes that
 * dispatcher to IO.
 */
package com.tormelin.viewmodel

import callback.CacheListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormelin.common.JobHandle
import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.HttpUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    @JvmField val resultState = MutableLiveData<Any?>()

    @JvmField val loadingState = MutableLiveData<Boolean>()

    /**
     * May be null, so it is released with a safe call, once, in onCleared.
     */
    protected val helper: HttpClientHolder? = HttpUtils.createPendingQueue()

    fun asyncCall(apiCall: Runnable): JobHandle {
        val job = viewModelScope.launch(Dispatchers.IO) {
            apiCall.run()
        }
        return JobHandle(job)
    }

    fun launchCall(apiCall: Runnable) {
        viewModelScope.launch(Dispatchers.Default) {
            apiCall.run()
        }
    }

    fun executeAsyncWorkOn(
        apiCall: CacheListener,
        showWait: Boolean,
        context: CoroutineDispatcher
    ): JobHandle {
        if (showWait) {
            showLoading()
        }
        val job = viewModelScope.launch(context) {
            val r = apiCall.execute()
            // If the job is cancelled before this switch, onResult is skipped and loadingState
            // stays true.
            withContext(Dispatchers.Main) {
                if (showWait) {
                    hideLoading()
                }
                apiCall.onResult(r)
            }
        }
        return JobHandle(job)
    }

    fun executeAsyncWork(apiCall: CacheListener, showWait: Boolean): JobHandle {
        return executeAsyncWorkOn(apiCall, showWait, Dispatchers.IO)
    }

    fun hideLoading() = loadingState.postValue(false)

    /**
     * postValue allows calls from any thread; observers receive the value later, on the main
     * thread.
     */
    fun showLoading() = loadingState.postValue(true)

    override fun onCleared() {
        super.onCleared()
        helper?.release()
    }
}
