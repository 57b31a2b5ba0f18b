/*
 * Bundles the inputs of a recharge click: the required PayCheckType plus optional page data, shop
 * item, batch item, PayInfoList and PaySource.
 */
package com.fenlevel.video

import com.fenlevel.network.data.BatchNormalItem
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.pay.PayResultCheck.PayCheckType
import com.fenlevel.shop.ShopItemData
import com.fenlevel.video.adapter.VideoPageData
import pay.PaySource

data class VideoRechargeWrapperData(val data: VideoPageData? = null,
                                    val clickRechargeType: PayCheckType,
                                    val shopItemData: ShopItemData? = null,
                                    val batchNormalItem: BatchNormalItem?=null,
                                    val selPayWay: PayInfoList?=null,
                                    val payStrategy: PaySource?
                                    )
