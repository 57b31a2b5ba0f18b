package com.fenlevel.dialog

import androidx.fragment.app.FragmentActivity
import com.fenlevel.shop.PayListController
import com.fenlevel.shop.PayWayAdapter
import com.tormelin.frame.inflate.DialogViewStubHolder

/**
 * The remove-ads offer with its products and pay ways. Its buy button (DispatchingClickListener
 * 22) takes the chosen product and pay way from the two lists; busy is set while a purchase it
 * started is under way, so a second tap only closes it.
 */
abstract class AdRemoveDialog(val hostActivity: FragmentActivity, layoutId: Int) :
    DialogViewStubHolder(hostActivity, layoutId) {

    var busy = false

    abstract fun getShopItemAdapter(): PayListController.ItemAdapter

    abstract fun getPayInfoAdapter(): PayWayAdapter
}
