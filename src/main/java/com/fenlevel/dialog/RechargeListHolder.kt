package com.fenlevel.dialog

import android.view.View
import com.fenlevel.shop.ShopItemData
import pay.PaySource

/**
 * A recharge list as its row listener (TaggedHandler 21) reaches it: the list's view and pay
 * source for the rows' exposures, and the adapter that selects a tapped row.
 */
interface RechargeListHolder {

    val tracker: PaySource?

    fun getRoot(): View?

    fun getAdapter(): ItemAdapter

    interface ItemAdapter {
        /** Selects the item; false when it was selected already. */
        fun select(item: ShopItemData): Boolean

        fun notifyDataSetChanged()
    }
}
