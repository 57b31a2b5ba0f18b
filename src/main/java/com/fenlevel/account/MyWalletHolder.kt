/*
 * Bundles the wallet screen's view binding with its category, unlock, bonus-type and bonus-record
 * adapters and the unlock item decorator, so all of them travel as one object.
 */
package com.fenlevel.account

import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.ActivityMyWalletBinding

/**
 * 我的钱包
 */
data class MyWalletHolder(
    @JvmField val binding: ActivityMyWalletBinding,
    @JvmField val categoryAdapter: StringCategoryAdapter,
    val unlockAdapter: WalletUnlockAdapter,
    val bonusTypeAdapter: BonusTypeAdapter,
    val bonusAdapter: BonusRecordAdapter,
    val unlockItemDecorator: SimpleHGapItemDecorator
) {
    /**
     * It is declared outside the constructor, so equals, hashCode and copy ignore it, and it stays
     * null until assigned.
     */
    var currentAdapter: AbsRecycleViewAdapter<*, *>? = null

    override fun toString(): String =
        "ActivityHolder(layout=$binding, categoryAdapter=$categoryAdapter, unlockAdapter=$unlockAdapter, bonusTypeAdapter=$bonusTypeAdapter, bonusAdapter=$bonusAdapter, unlockItemDecorator=$unlockItemDecorator)"
}
