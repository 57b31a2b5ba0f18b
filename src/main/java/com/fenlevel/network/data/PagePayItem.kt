package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 页面支付项数据类
 * 
 * 封装充值和订阅商品列表。
 * 
 * @property style 样式
 * @property vipItems VIP 订阅项列表
 * @property items 充值项列表
 */
@Serializable
data class PagePayItem(
    @JsonNames("style", "Style")
    val style: Int = 0,
    @JsonNames("vipItems", "VipItems")
    val vipItems: List<SubscriptItem> = listOf(),
    @JsonNames("items", "Items")
    val items: List<RechargeItem> = listOf(),
)
