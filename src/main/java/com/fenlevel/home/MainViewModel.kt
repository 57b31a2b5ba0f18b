/*
 * State of the home screen: the welfare tab's tip text (shown at most once a day, cleared when the
 * welfare tab is opened), the request client of its requests, and a way to run on the main thread.
 */
package com.fenlevel.home

import android.os.Handler
import android.os.Looper
import com.tormelin.extend.HttpClientHolder
import com.tormelin.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData

class MainViewModel : BaseViewModel() {
    val hintText = MutableLiveData<CharSequence>()
    val requestExecutor: HttpClientHolder = HttpClientHolder.getInstance()

    fun runOnUi(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}
