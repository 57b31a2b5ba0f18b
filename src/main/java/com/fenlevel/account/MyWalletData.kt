/*
 * Holds what the wallet screen shows: the wallet response, which list is showing, and the unlock
 * and bonus record pages, which both default to null.
 */
package com.fenlevel.account

import com.fenlevel.network.data.SeriesUnlockRespPageVo
import com.fenlevel.network.data.WalletRespVO

/**
 * 我的钱包显示条目
 */
data class MyWalletData(
    @JvmField var walletRespVO: WalletRespVO,
    @JvmField var showingList: Int,
    /**
     * 解锁记录
     */
    @JvmField var unlockList: SeriesUnlockRespPageVo? = null,
    /**
     * 奖金记录
     */
    @JvmField var bonusRecords: BonusTypePageData? = null
) {

    /**
     * Starts on the unlock list with a default WalletRespVO.
     */
    constructor() : this(WalletRespVO(), MyWalletActivity.CAT_SHOWING_UNLOCK_LIST)
}
