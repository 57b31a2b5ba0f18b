package com.fenlevel.shop

import com.tormelin.frame.inflate.BaseViewStubHolder

/**
 * The recharge screen's list events: a row's buy button, a row shown on screen, a row to drop.
 */
interface RouterRequest {
    fun onBuyClick(holder: BaseViewStubHolder?)

    fun onItemExposed(viewHolder: BaseViewStubHolder?)

    fun removeItem(holder: ActivityUtil, data: ShopItemData)
}
