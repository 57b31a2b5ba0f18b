package com.fenlevel.shop

import android.os.Bundle
import android.view.View
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.databinding.ActivityRechargeLayoutBinding
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.zone.ndaction.RechargeOrder
import com.tormelin.frame.inflate.BaseViewStubHolder
import java.util.Locale

/**
 * The recharge screen: the coin and subscription products of the chosen pay way, its pay ways,
 * and the pay button with the chosen product's price. A product is paid through a RechargeOrder
 * with the screen's pay source; the subscription note links to the store's subscription page.
 * No request for the screen's products (a PayChargeConfigVo) stands in the code, so its lists stay
 * empty until one is written.
 */
class RechargeActivity : BaseActivity2() {
    var binding: ActivityRechargeLayoutBinding? = null

    /** The store link of the subscription note, once the real-time config gives one. */
    var subscriptionHref: String? = null

    /** The page that manages subscriptions, "" when there is none. */
    var entranceUrl: String = ""

    /** The product list, once shown. */
    var listHolder: BaseViewStubHolder? = null

    /** The pay ways offered. */
    var payInfos: List<PayInfoList>? = null

    /** Where the screen's payments start (the pay source that pay events report). */
    var actionRouter: ActionRouter? = null

    private val viewModel = RechargeViewModel()
    private val payWayAdapter by lazy { PayWayAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_recharge_layout)
    }

    override fun bindViews(view: View?) {
        view ?: return
        binding = ActivityRechargeLayoutBinding.bind(view)
    }

    fun payInfoHolder(): RechargeActivity = this

    fun itemState(): RechargeActivity = this

    fun getRechargeAdapter(): PayWayAdapter = payWayAdapter

    fun getViewModel(): RechargeViewModel = viewModel

    /** Shows the price of the chosen product on the pay button. */
    fun amountToPice(item: Any?, payInfo: PayInfoList?, refresh: Boolean) {
        val data = item as? ShopItemData ?: return
        val price = data.rechargeItem?.price ?: data.subscriptItem?.price ?: return
        binding?.payButton?.text = String.format(Locale.US, "US$%.2f", price)
    }

    /** Pays for [data] with the chosen pay way through a recharge order. */
    fun startPay(view: View?, data: ShopItemData, auto: Boolean) {
        RechargeOrder().apply {
            fromShopItem(data)
            paySource = actionRouter
            prePayInfo = payWayAdapter.selectedItem ?: payInfos?.firstOrNull()
            pay(this@RechargeActivity)
        }
    }

    /** After a visit to the subscription page the products may have changed: they are shown again. */
    fun reloadAfterSubscription(force: Boolean) {
        viewModel.showShopItems.value?.let { viewModel.showShopItems.postValue(it) }
    }
}
