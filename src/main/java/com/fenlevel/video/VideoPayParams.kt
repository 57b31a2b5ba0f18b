package com.fenlevel.video

import com.fenlevel.network.data.PayInfoList
import com.fenlevel.pay.PayResultCheck.PayCheckType
import com.fenlevel.shop.ShopItemData
import pay.PaySource

/**
 * What a recharge page pays for when a shop item is tapped: the page's pay scene, the kind of
 * payment, the item, the chosen pay way and the page's track info.
 */
data class VideoPayParams(
    val payScene: PaySource?,
    val payType: PayCheckType,
    val item: ShopItemData,
    val payInfo: PayInfoList? = null,
    val pageInfo: PaySource? = null,
)
