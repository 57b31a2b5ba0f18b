package com.fenlevel.zone.ndaction

import android.content.Context
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.shop.ShopItemData as ShopItem
import pay.PaySource

/**
 * Pays for one shop item: the item, the pay way chosen (if any) and the report source go into a
 * RechargeOrder, which pays through the pay way or the recharge ndaction.
 */
class ShopItemAction {
    var reportInfo: PaySource? = null
    var payInfo: PayInfoList? = null
    private var item: ShopItem? = null

    fun setItem(item: ShopItem) {
        this.item = item
    }

    fun execute(context: Context) {
        val data = item ?: return
        val action = this
        RechargeOrder().apply {
            fromShopItem(data)
            paySource = action.reportInfo
            payInfo = action.payInfo
            pay(context)
        }
    }
}
