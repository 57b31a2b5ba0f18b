/*
 * Told when the search-result dialog of an exchange that is still being processed (kind 3, the only
 * one callers make) closes: the coin data is loaded again, so the page shows the exchange's outcome.
 */
package com.fenlevel.cashcoin

import com.fenlevel.network.data.GoldCoinExchangeRespVo
import com.fenlevel.welfare.WelfareLiveData
import com.tormelin.frame.dialogfragment.DismissListener

class ExchangeDismissCallback(@JvmField val vo: GoldCoinExchangeRespVo, private val kind: Int) : DismissListener {
    override fun onDismiss() {
        WelfareLiveData.instance.refresh()
    }
}
