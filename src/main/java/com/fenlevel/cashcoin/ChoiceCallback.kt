package com.fenlevel.cashcoin

import com.fenlevel.network.data.WithdrawalWayVo

/**
 * Receives the withdrawal way picked in WithdrawalWayDialog.
 */
fun interface ChoiceCallback {
    fun onChoice(way: WithdrawalWayVo)
}
