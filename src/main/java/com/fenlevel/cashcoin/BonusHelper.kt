package com.fenlevel.cashcoin

import com.fenlevel.network.data.BonusGetRespVO

/**
 * Told when the bonus result shown after a claim is closed, with that result (null when none).
 */
interface BonusHelper {
    fun onBonusClosed(resp: BonusGetRespVO?)
}
