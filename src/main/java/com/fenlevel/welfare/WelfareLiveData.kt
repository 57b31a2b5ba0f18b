package com.fenlevel.welfare

import androidx.lifecycle.MutableLiveData
import analytics.Logger
import app.auth.ApiRequestBuilder
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.SignInQueryResp
import com.fenlevel.network.data.SignInQueryVO
import com.fenlevel.user.UserManager
import com.tormelin.extend.HttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The welfare page's sign-in query (sign-in days, watch tasks, gold-coin earning), shared by every
 * screen that shows coins or welfare state. Callers reach the one instance under several names.
 */
object WelfareLiveData : MutableLiveData<SignInQueryVO?>() {
    @JvmField
    val instance = this

    @JvmField
    val coins = this
    val liveData get() = this
    val signInData get() = this
    val signInQuery get() = this
    val current get() = this

    /** 0 not loaded, 1 loading, 2 loaded, -1 stale (account switch): the next tryLoad loads again. */
    @JvmStatic
    var state = 0
    var signYear = -1
    private var targetId: String? = null

    fun hasData() = value != null

    /** A page that shows the data loads it as it opens (or reloads): unless a load is in flight. */
    fun tryLoad() = fetch()

    fun fetch() {
        if (state == 1) return
        state = 1
        HttpUtils.getGlobalScope().launch(Dispatchers.IO) {
            val resp = try {
                val builder = ApiRequestBuilder()
                builder.path = "account/app/signIn/query"
                targetId?.let { builder.addParam(it, "id") }
                ApplicationInit.extendManager?.newRequest()?.setPostClass(SignInQueryResp::class.java)
                    ?.setParamBuilder(builder)?.setHeaderParamBuilder(builder)?.setSync(true)
                    ?.postJson<SignInQueryResp>()
            } catch (e: Throwable) {
                Logger.reportCrash(5, e)
                null
            }
            if (resp != null && resp.code == 200 && resp.data != null) {
                targetId = null
                state = 2
                postValue(resp.data)
            } else if (state == 1) {
                state = 0
            }
        }
    }

    fun refresh() = fetch()

    fun refreshData() = fetch()

    /** Forgets the loaded state, so the next tryLoad asks again. */
    fun reset() {
        if (state != 1) state = 0
    }

    fun setTargetId(id: String?) {
        targetId = id
    }

    /** True while a load is in flight; otherwise the data is marked stale for the next tryLoad. */
    fun checkPending(): Boolean {
        if (state == 1) return true
        state = -1
        return false
    }

    /** Users with a VIP (remove-ads) subscription skip the welfare ads. */
    fun isAdFree() = UserManager.currentUser?.vipInfo?.isVip == true

    /** The gold-coin task has reached its daily limit. */
    fun isCompleted() = value?.goldCoinOnlineEarn?.goldCoin?.reachGoldLimit == true
}
