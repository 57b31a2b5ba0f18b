package com.fenlevel.shop

import com.fenlevel.network.data.PayInfoList
import com.tormelin.frame.inflate.InflateViewHolder
import pay.PaySource as ActionCallback

/**
 * What a shop list tells its host: a row was bound, a product and pay way were chosen (with the
 * action to run after paying), a row's views are to be filled or styled.
 */
interface ShopItemEvents {
    fun onItemBind(holder: ShopItemHolder, data: ShopItemData)

    fun onPayItemSelected(selItem: ShopItemData, list: PayInfoList?, action: ActionCallback?)

    fun bindShopItem(holder: InflateViewHolder?)

    fun applyShopItem(holder: InflateViewHolder?)
}
