package com.fenlevel.cashcoin

import com.fenlevel.network.data.WithdrawalWayVo

/**
 * Receives the withdrawal way chosen in the withdrawal-way choice dialog.
 */
fun interface WithdrawalWayListener {
    fun onWaySelected(way: WithdrawalWayVo)
}
