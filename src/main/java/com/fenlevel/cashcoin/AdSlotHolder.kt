package com.fenlevel.cashcoin

/**
 * Posted once the coin cash page has applied an answer of the sign-in query. Kind 0 starts the
 * cash-out countdown from the new finish time.
 */
class AdSlotHolder(private val owner: CoinCashFragmentViewHolder, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> CashCoinTask(owner, 0).run()
        }
    }
}
