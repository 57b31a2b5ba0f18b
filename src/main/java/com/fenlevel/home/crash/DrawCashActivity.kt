/*
 * The withdraw screen that the balance panel's cash-out button opens: the withdraw account's balance
 * (CashBalanceHolder, kind 0) above its cash-out options. It asks the server for the withdraw info;
 * DrawCashCallback (kind 0) fills the screen from the answer and closes it on a failure. The path of
 * that request is not in the first commit; account/app/wallet/withdrawInfo is assumed beside the
 * wallet's other paths.
 */
package com.fenlevel.home.crash

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.ApiRequestBuilder
import app.ui.cash.CashBalanceHolder
import app.ui.cash.DrawCashCallback
import com.fenlevel.BaseActivity
import com.fenlevel.databinding.ActivityDrawCashBinding
import com.fenlevel.network.data.AccountWithdrawResp
import com.tormelin.extend.HttpClientHolder
import java.lang.ref.WeakReference

class DrawCashActivity : BaseActivity() {
    /** The last withdraw info the server gave. */
    var withdrawResp: AccountWithdrawResp? = null

    var headerHolder: CashBalanceHolder? = null

    var optionsAdapter: DrawCashOptionsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDrawCashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        headerHolder = CashBalanceHolder(binding.headerStub, 0)
        optionsAdapter = DrawCashOptionsAdapter(this).also {
            binding.optionsList.layoutManager = LinearLayoutManager(this)
            binding.optionsList.adapter = it
        }
        showWaiting(0)
        val request = HttpClientHolder.getInstance().newRequest()
        request.dataClass = AccountWithdrawResp::class.java
        request.paramBuilder = ApiRequestBuilder().apply { path = "account/app/wallet/withdrawInfo" }
        request.callback = DrawCashCallback(0, WeakReference(this))
        request.postJson<AccountWithdrawResp>()
    }

    fun hideLoading() {
        hideWaiting()
    }
}
