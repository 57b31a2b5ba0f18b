package com.fenlevel.cashcoin

import com.fenlevel.network.data.WithdrawalWayVo

/**
 * Receives the withdrawal way picked in WithdrawalWayDialog: the coin-cash page's CashCoinCallback
 * of a kind other than 0.
 */
typealias ChoiceCallback = (WithdrawalWayVo) -> Unit
