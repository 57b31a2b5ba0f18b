package com.fenlevel.account

import com.fenlevel.network.data.BonusRecordRespPageVO

/**
 * 奖金记录跟数据封装类
 */
data class BonusTypePageData(
    val type:Int,
    val data:BonusRecordRespPageVO?
)
