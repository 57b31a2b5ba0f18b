package com.fenlevel.video.holder

import com.fenlevel.network.data.PayChargeConfigVo
import com.fenlevel.shop.ShopItemData
import com.fenlevel.video.VideoPayParams
import pay.PaySource

/**
 * The player's recharge page as its shop rows' listener (TaggedHandler) reaches it: a selected row
 * is marked, a tapped row is paid for through payPresenter with the page's scene, first pay way
 * and track info.
 */
interface VideoRechargeHolder {

    val itemSelector: ItemSelector

    val payPresenter: PayPresenter

    val payScene: PaySource?

    val rechargeData: PayChargeConfigVo

    val pageInfo: PaySource?

    val trackPath: String?

    fun interface ItemSelector {
        fun select(item: ShopItemData)
    }

    fun interface PayPresenter {
        fun pay(params: VideoPayParams)
    }
}
