/*
 * State of the home screen: the welfare tab's tip text (shown at most once a day, cleared when the
 * welfare tab is opened) and the request client of its requests.
 */
package com.fenlevel.home

import com.tormelin.extend.HttpClientHolder
import com.tormelin.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData

class MainViewModel : BaseViewModel() {
    val hintText = MutableLiveData<CharSequence>()
    val requestExecutor: HttpClientHolder = HttpClientHolder.getInstance()
}
