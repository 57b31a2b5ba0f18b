/*
 * Keeps the signed-in account for the whole process. On first use it restores the cached user from
 * the "setting" store, then in the background either checks the token by device id or refreshes
 * the profile. Results pass through updateUser or setUser into saveUser, which sets the request
 * token fields and notifies listeners. setUser also resets or merges wallet data, reports to
 * analytics and persists the user as JSON. Listener changes are queued through EventBus as
 * ListenerTask instances, so they take effect later.
 */
package com.fenlevel.user

import analytics.Logger
import com.alibaba.fastjson.JSON
import com.tormelin.common.CommonUtils
import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.HttpUtils
import com.fenlevel.ApplicationInit
import com.fenlevel.account.WalletLiveData
import com.fenlevel.network.data.AccountResp
import com.fenlevel.network.data.AccountRespVO
import com.fenlevel.network.data.WalletRespVO
import com.fenlevel.welfare.WelfareLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.auth.ApiRequestBuilder
import storage.kv.KeyValueStore
import app.view.cache.EventBus
import app.cache3.MainThread

object UserManager {

    private val scope = HttpUtils.getGlobalScope()
    /**
     * Only ListenerTask changes this list, and saveUser iterates a copy, so callbacks that add or
     * remove listeners don't disturb the loop.
     */
    internal val listeners = ArrayList<AccountListener>()
    /**
     * Throws NullPointerException if ApplicationInit.extendManager is unset when a request is
     * built.
     */
    val networkClient: HttpClientHolder get() = ApplicationInit.extendManager!!

    fun addListener(listener: AccountListener) {
        EventBus.post(ListenerTask(listener = listener, mode = 0))
    }

    /**
     * Asks for the account tied to this device, sending the stored token and refresh token; isSync
     * only goes into the CHECKTOKEN header, since the request is always set synchronous.
     */
    private fun checkToken(isSync: Boolean): AccountResp? {
        val builder = ApiRequestBuilder().apply {
            addHeader(isSync, "CHECKTOKEN")
            addParam(ApplicationInit.appInstanceId, "deviceId")
            addParam(ApiRequestBuilder.refreshTokenValue, "refreshToken")
            addParam(ApiRequestBuilder.token, "token")
            path = "account/app/account/getByDeviceId"
        }

        return networkClient.newRequest()
            .setPostClass(AccountResp::class.java)
            .setParamBuilder(builder)
            .setNeedEncrypt()
            .setHeaderParamBuilder(builder)
            .setJsonParamBuilder(builder)
            .setTimeouts(5 * 1000L)
            .setSync(true)
            .postJson()
    }

    fun fetchUserInfo(): AccountResp? {
        val builder = ApiRequestBuilder()
        builder.path = "account/app/account/getInfo"

        val accountResp: AccountResp? = networkClient.newRequest().setPostClass(AccountResp::class.java).setParamBuilder(builder)
            .setHeaderParamBuilder(builder)
            .setTimeouts(5 * 1000L).setSync(true).postJson()
        // Only a 200 response with data replaces the user, with pending false so wallet figures
        // are kept; any other response is still returned unchanged.
        if (accountResp != null && accountResp.code == 200 && accountResp.data != null) {
            setUser(accountResp.data, false)
        }

        return accountResp
    }

    var currentUser: AccountRespVO? = null
    private var pendingNotify = false

    public fun isGolden(): Boolean {
        return if (currentUser == null) false else currentUser!!.isGolden == 1
    }

    var isRefreshing: Boolean = false

    private var tokenCheckEnabled: Boolean = true

    init {
        try {
            val jsonStr = KeyValueStore.getStore("setting").getString("user_data", "")
            if (!jsonStr.isNullOrEmpty()) {
                try {
                    val accountRespVO = JSON.parseObject(jsonStr, AccountRespVO::class.java)
                    // saveUser is used rather than setUser, so startup does no wallet reset,
                    // analytics report or re-save.
                    saveUser(accountRespVO)
                } catch (e: Exception) {
                    Logger.log(5, e)
                }
            }
        } catch (e: Exception) {
            Logger.log(5, e)
        }

        scope.launch(SupervisorJob() + Dispatchers.IO) {

            // Without a cached user the device account is fetched; with one, only its profile is
            // refreshed.
            if (currentUser == null) {
                if(isRefreshing.not()) {
                    if (MainThread.looper.isCurrentThread())
                        isRefreshing = true
                    else
                        EventBus.post { isRefreshing = true }
                    scope.launch(SupervisorJob() + Dispatchers.IO) {
                        val accountRespVO = checkToken(true)
                        // A toast shows only when the server answered but rejected the call; a
                        // null response stays silent and reaches updateUser as null.
                        if (accountRespVO != null && (accountRespVO.code != 200 || accountRespVO.data == null)) {
                            CommonUtils.showToast(accountRespVO.message, 1)
                        }
                        updateUser(accountRespVO?.data)
                    }.invokeOnCompletion {
                        isRefreshing = false
                    }
                }
            } else {
                refreshUserInfoAndNotify()
            }
        }
    }

    fun refreshUserToken() {
        // Blocks the caller on checkToken; a null or non-200 answer leaves the current user
        // untouched.
        val accountRespVO = checkToken(false)
        if (accountRespVO != null) {
            if (accountRespVO.code == 200) {
                if (accountRespVO.data != null) {
                    updateUser(accountRespVO.data)
                }
            }
        }
    }

    fun refreshUserInfoAndNotify() {
        scope.launch(SupervisorJob() + Dispatchers.IO) {
            fetchUserInfo()
        }
    }

    /** Signs out: the token and cached user are dropped and the device's own account is fetched again. */
    fun logout() {
        // Cache and token are cleared before checkToken runs, so the device lookup goes out with
        // an empty token.
        KeyValueStore.getStore("setting").putString("user_data", "")
        saveToken("")
        setUser(null, true)
        scope.launch(SupervisorJob() + Dispatchers.IO) {
            // currentUser is null here, so updateUser passes pending true and listeners get the
            // account as a switch.
            updateUser(checkToken(true)?.data)
        }
    }

    fun removeListener(listener: AccountListener) {
        EventBus.post(ListenerTask(listener = listener, mode = 1))
    }

    fun saveToken(token: String?) {
        // A null token is kept in memory as an empty string but handed to the store as null.
        ApiRequestBuilder.token = token ?: ""
        // 更新Token
        KeyValueStore.getStore("setting").putString("user_token_data", token)
    }

    private fun saveUser(user: AccountRespVO?) {
        currentUser = user
        // A user without a token falls back to the last stored token, keeping the previous
        // session.
        if (user == null || user.token.isNullOrEmpty()) {
            ApiRequestBuilder.token = KeyValueStore.getStore("setting").getString("user_token_data", "") ?: ""
        } else
            saveToken(user.token ?: "")
        ApiRequestBuilder.refreshTokenValue = user?.refreshToken ?: ""
        // pendingNotify is read and cleared here, which is why setUser must assign it before
        // calling this.
        val isPending = pendingNotify
        pendingNotify = false // 如果设置了，只通知这一次
        // Listeners are told of an account: a sign-out (no user) waits for the device's account.
        if (user == null) return
        EventBus.post {
            for (listener in ArrayList(listeners)) {
                listener.onAccountUpdated(user, isPending)
            }
        }
    }

    // A different account id (or no previous account) counts as an account switch
    fun updateUser(newUser: AccountRespVO?) {
        val user = currentUser
        setUser(newUser, user == null || newUser != null && user.id != newUser.id)
    }

    fun setUser(newUser: AccountRespVO?, pending: Boolean) {
        pendingNotify = pending
        this.saveUser(newUser)

        try {
            var walletData: WalletRespVO? = WalletLiveData.value

            // On an account switch the welfare state becomes -1 and the wallet is emptied;
            // otherwise the cached wallet's coin and bonus are copied onto the user, e.g. wallet
            // coin 50 makes currentUser.coin 50.
            if (pending) {
                WelfareLiveData.state = -1
                walletData = null
                WalletLiveData.postValue(null)
            }

            if (walletData != null && currentUser != null) {
                currentUser!!.coin = walletData.coin
                currentUser!!.bonus = walletData.bonus
            }
        } catch (e: Throwable) {
            Logger.log(5, e)
        }

        val userId = currentUser?.id?.toString()
        if (!userId.isNullOrEmpty())
            Logger.getSaApi().reportLogin(userId) // 上报Id

        // 保存缓存
        if (newUser != null) {
            if (com.facebook.appevents.cloudbridge.c_2.g(newUser.token).not())
                saveToken(newUser.token)
            // The JSON write runs in a coroutine, so the stored copy may land after this method
            // returns.
            scope.launch(SupervisorJob() + Dispatchers.Default) {
                val json = JSON.toJSONString(newUser)
                KeyValueStore.getStore("setting").putString("user_data", json)
            }
        }

        // With no user, app_user_id is reported as "0" and the name, account and avatar fields as
        // null.
        val userInfo = hashMapOf(
                "app_user_id" to (currentUser?.id?: 0).toString(),
                "app_user_sid" to ApiRequestBuilder.token,
                "app_header_url" to currentUser?.avatar,
                "app_header_frame_url" to null,
                "app_nick_name" to currentUser?.nickName,
                "account" to currentUser?.account,
                "langId" to ApplicationInit.langId.toString())
        Logger.getSaApi().updateUserInfo(userInfo) // 上报个人信息
    }
}
