package com.fenlevel.cashcoin

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.coin.CashCoinBalanceData
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseItemViewStubHolder
import com.fenlevel.databinding.LayoutCoinCashBalanceBinding

/**
 * The balance panel of the coin cash page (a stub in its layout): the coins held, what they are
 * worth in cash and, while the cash-out waits, the time left (H:MM:SS), counted down to the gold
 * coin's finish time.
 */
open class CashBalancePanel(val activity: FragmentActivity, stub: AsyncViewStub) :
    BaseItemViewStubHolder<CashCoinBalanceData>(stub) {
    private var binding: LayoutCoinCashBalanceBinding? = null

    override fun findViews(view: View) {
        binding = LayoutCoinCashBalanceBinding.bind(view)
    }

    override fun bind(view: View, data: CashCoinBalanceData?) {
        val binding = binding ?: return
        binding.tvCoinCount.text = data?.balance?.coinCount?.toString() ?: ""
        binding.tvCash.text = data?.balance?.cashStr ?: ""
        updateCountDown()
    }

    /** Shows the time left until the finish time, or hides the countdown once it has passed. */
    fun updateCountDown() {
        val countDown = binding?.tvCountDown ?: return
        val left = ((data?.balance?.countFinishTime ?: 0L) - SystemClock.elapsedRealtime()) / 1000
        if (left <= 0) {
            countDown.visibility = View.GONE
            return
        }
        countDown.text = String.format("%d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
        countDown.visibility = View.VISIBLE
    }
}
