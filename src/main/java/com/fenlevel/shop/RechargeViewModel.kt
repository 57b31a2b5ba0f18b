package com.fenlevel.shop

import analytics.Logger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.ApiRequestBuilder
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.PayChargeConfigResp
import com.fenlevel.network.data.PayChargeConfigVo
import com.fenlevel.network.data.RechargeItem
import com.fenlevel.network.data.SubscriptItem
import com.tormelin.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The recharge screen's products: the loaded recharge and subscription items, and the rows shown
 * for the chosen pay way, which the screen observes.
 */
class RechargeViewModel : BaseViewModel() {

    var shopRechargeItems: List<RechargeItem> = emptyList()

    var shopSubscriptItems: List<SubscriptItem> = emptyList()

    val showShopItems = MutableLiveData<List<ShopItemData>>()

    /** The shop's configuration (its pay ways, coin packs and subscriptions), once loaded. */
    val chargeConfig = MutableLiveData<PayChargeConfigVo>()

    /** Loads the shop's configuration off the main thread (pay/app/pay/getPayChargeConfig, a PayChargeConfigResp). */
    fun loadChargeConfig() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val builder = ApiRequestBuilder()
            builder.path = "pay/app/pay/getPayChargeConfig"
            val resp = try {
                ApplicationInit.extendManager?.newRequest()?.setPostClass(PayChargeConfigResp::class.java)
                    ?.setParamBuilder(builder)?.setHeaderParamBuilder(builder)?.setSync(true)
                    ?.postJson<PayChargeConfigResp>()
            } catch (e: Throwable) {
                Logger.reportCrash(5, e)
                null
            }
            resp?.data?.takeIf { resp.code == 200 }?.let { chargeConfig.postValue(it) }
            hideLoading()
        }
    }
}
