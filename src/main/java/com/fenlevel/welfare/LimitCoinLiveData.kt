/*
 * Holds the limited-time coin offer as shared LiveData. tryLoad reads the cached server response
 * on an IO coroutine and stores it in coinFloat. Unless the cached offer is over, it then sends a
 * fresh request that writes to the same cache path. The loading flag blocks overlapping loads
 * until the coroutine clears it on the main thread.
 */
package com.fenlevel.welfare

import androidx.lifecycle.MutableLiveData
import com.tormelin.extend.HttpCacheHelperBuilder
import com.tormelin.extend.HttpUtils
import com.fenlevel.ApplicationInit
import com.fenlevel.advertise.AdResponseCallback
import com.fenlevel.network.data.CoinFloatResp
import com.fenlevel.network.data.CoinFloatVo
import com.fenlevel.user.UserManager
import app.auth.ApiRequestBuilder as UrlBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.AppUtils.getAbsolutePathOrDefault as appRoot

/**
 * 限时金币
 */
class LimitCoinLiveData : MutableLiveData<CoinFloatVo?>() {
    private var loading = false
    var coinFloat: CoinFloatVo? = null

    fun tryLoad() {
        // A call while a load is still running returns at once and does not queue another.
        if (loading) return
        loading = true
        HttpUtils.getGlobalScope().launch(SupervisorJob() + Dispatchers.IO) {
            val builder = HttpCacheHelperBuilder()
            builder.dataClass = CoinFloatResp::class.java
            builder.synchronous = true
            builder.cacheKey = getCachePath()
            builder.forceCache = true
            val result = builder.getCacheData() as CoinFloatResp?
            val data = result?.data

            coinFloat = data
            // Observers get null first; AdResponseCallback posts the offer once it has popped up.
            postValue(null)
            // Request again unless the cached entry exists and is already over
            if (data?.isNotOver() != false) {
                requestFloatPop()
            }
            withContext(Dispatchers.Main) {
                loading = false
            }
        }
    }

    private fun requestFloatPop() {
        val urlBuilder = UrlBuilder()
        urlBuilder.path = "pay/app/activity/getFloatPop"
        urlBuilder.addParam(1, "floatType")
        urlBuilder.addParam(false, "onlyLimit")
        val cachePath = getCachePath()
        // When extendManager is null, no request is made, and observers keep the null that was
        // posted above.
        ApplicationInit.extendManager?.newRequest()?.apply {
            dataClass = CoinFloatResp::class.java
            this.urlBuilder = urlBuilder
            // The response file goes to the same path that tryLoad reads as its cache key.
            filePath = cachePath
            forcePull = true
            sync = false
            callback = AdResponseCallback(this@LimitCoinLiveData, 1)
        }?.postJson<CoinFloatResp>()
    }

    companion object {
        val instance = LimitCoinLiveData()

        /**
         * For user 42 and langId 3 this gives the temp root, then 42_landid3, then the fixed file
         * name. A signed-out user maps to id 0.
         */
        fun getCachePath(): String {
            return appRoot("temp") + File.separator + (UserManager.currentUser?.id ?: 0L) + "_landid${ApplicationInit.langId}" + File.separator + "260964224"
        }
    }
}
