package com.fenlevel.dialog

import androidx.fragment.app.FragmentActivity
import com.fenlevel.shop.PayListController
import com.fenlevel.shop.PayWayAdapter
import com.fenlevel.video.VideoRechargeWrapperData
import com.tormelin.frame.inflate.DialogViewStubHolder
import pay.PaySource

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

    /** Starts the purchase that the buy button builds (ClickHandler 7). */
    fun interface PayStarter {
        fun startPay(data: VideoRechargeWrapperData)
    }

    abstract val payHelper: PayStarter

    /** The scene that the purchase and its click report are made for. */
    abstract val payScene: PaySource?
}
