package com.fenlevel.shop

import androidx.lifecycle.MutableLiveData
import com.fenlevel.network.data.RechargeItem
import com.fenlevel.network.data.SubscriptItem
import com.tormelin.viewmodel.BaseViewModel

/**
 * The recharge screen's products: the loaded recharge and subscription items, and the rows shown
 * for the chosen pay way, which the screen observes.
 */
class RechargeViewModel : BaseViewModel() {

    var shopRechargeItems: List<RechargeItem> = emptyList()

    var shopSubscriptItems: List<SubscriptItem> = emptyList()

    val showShopItems = MutableLiveData<List<ShopItemData>>()
}
