/*
 * Ties the countdown to the fragment's lifecycle so that it only runs while the fragment is
 * resumed.
 */
package com.fenlevel.cashcoin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

/**
 * 在生命周期 RESUMED 范围内执行倒计时 collect。
 */
internal suspend fun CoroutineScope.startCountDown(
    holder: CoinCashFragmentViewHolder,
    weak: WeakReference<CoinCashFragmentViewHolder>
) {
    // repeatOnLifecycle cancels the block when the fragment leaves RESUMED and starts a fresh
    // collectCountDown on each return. It suspends until the lifecycle is destroyed.
    holder.coinCashFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectCountDown(weak)
    }
}
