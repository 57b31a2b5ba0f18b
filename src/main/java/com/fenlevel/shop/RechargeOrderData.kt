/*
 * Carries the shop item being bought and its optional recharge item; product id, token and order
 * number start null and are set after construction.
 */
package com.fenlevel.shop

import com.fenlevel.network.data.RechargeItem

class RechargeOrderData(
    val originData: ShopItemData,
    val rechargeItem: RechargeItem?,
) : PushFilter {
    var productId: String? = null
    var token: String? = null
    var orderNo: String? = null
}
