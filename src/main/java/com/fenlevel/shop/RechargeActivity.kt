package com.fenlevel.shop

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.RefreshCallback
import binding.ItemBindListener
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.databinding.ActivityRechargeLayoutBinding
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.network.data.PayChargeConfigVo
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.zone.ndaction.RechargeOrder
import com.tormelin.frame.inflate.BaseViewStubHolder
import java.lang.ref.WeakReference

/**
 * The recharge screen: the coin and subscription products of the chosen pay way, its pay ways,
 * and the pay button with the chosen product's price. The products come with the shop's
 * configuration (RechargeViewModel); a tapped product is bought (RechargeItemListener), as the pay
 * button buys the chosen one: through a RechargeOrder with the screen's pay source. A tapped pay
 * way shows its products (RefreshCallback 5). The subscription note links to the store's
 * subscription page.
 */
class RechargeActivity : BaseActivity2() {
    var binding: ActivityRechargeLayoutBinding? = null

    /** The store link of the subscription note, once the real-time config gives one. */
    var subscriptionHref: String? = null

    /** The page that manages subscriptions, "" when there is none. */
    var entranceUrl: String = ""

    /** The product list, once shown: its data is the list of products. */
    var listHolder: BaseViewStubHolder? = null

    /** The pay ways offered. */
    var payInfos: List<PayInfoList>? = null

    /** Where the screen's payments start (the pay source that pay events report). */
    var actionRouter: ActionRouter? = null

    private val viewModel = RechargeViewModel()
    private val payWayAdapter by lazy { PayWayAdapter(this) }
    private val itemListener by lazy { RechargeItemListener(this) }
    private var products: PayListHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_recharge_layout)
    }

    override fun bindViews(view: View?) {
        view ?: return
        val binding = ActivityRechargeLayoutBinding.bind(view)
        this.binding = binding
        binding.payWayList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.payWayList.adapter = payWayAdapter
        payWayAdapter.setItemClickListener(object : ItemBindListener {
            override fun bindItem(holder: BaseViewStubHolder) =
                RefreshCallback(5, WeakReference(this@RechargeActivity)).onItemsLoaded(holder)

            override fun bindItemShown(holder: BaseViewStubHolder) {
            }
        })
        val products = PayListHelper(binding.rechargeList, object : ItemBindListener {
            override fun bindItem(holder: BaseViewStubHolder) = itemListener.onBuyClick(holder)

            override fun bindItemShown(holder: BaseViewStubHolder) = itemListener.onItemExposed(holder)
        })
        this.products = products
        listHolder = object : BaseViewStubHolder(null) {
            @Suppress("UNCHECKED_CAST")
            override fun bindData(view: View, data: Any?) {
                val list = data as List<ShopItemData>
                products.bindData(list, null, null)
                amountToPice(products.adapter.selectedItem, null, false)
            }
        }.apply { attachView(binding.rechargeList) }
        binding.payButton.setOnClickListener { products.adapter.selectedItem?.let { pay(it) } }
    }

    override fun onContentCreate(view: View) {
        viewModel.showShopItems.observe(this) { listHolder?.setItems(ArrayList(it)) }
        viewModel.chargeConfig.observe(this) { showConfig(it) }
        viewModel.loadChargeConfig()
    }

    /** The shop's configuration: its pay ways, the first one chosen, and that way's products. */
    private fun showConfig(config: PayChargeConfigVo) {
        payInfos = config.payInfoList
        actionRouter = ActionRouter(config)
        viewModel.shopRechargeItems = config.items
        viewModel.shopSubscriptItems = config.vipItems
        val payInfo = config.payInfoList.firstOrNull()
        payWayAdapter.setItems(config.payInfoList, payInfo)
        val items = com.facebook.appevents.i.buildRechargeItems(config.items, payInfo)
        items.addAll(com.facebook.appevents.i.buildSubscriptItems(config.vipItems, payInfo))
        viewModel.showShopItems.value = items
    }

    fun payInfoHolder(): RechargeActivity = this

    fun itemState(): RechargeActivity = this

    fun getRechargeAdapter(): PayWayAdapter = payWayAdapter

    fun getViewModel(): RechargeViewModel = viewModel

    /** Shows the price of the chosen product (else of [item], when it is one) on the pay button. */
    fun amountToPice(item: Any?, payInfo: PayInfoList?, refresh: Boolean) {
        val data = item as? ShopItemData ?: products?.adapter?.selectedItem ?: return
        binding?.payButton?.text = data.formatPrice(null, null)
    }

    /** [data] is the chosen product, as RechargeItemListener has it bought: the list marks it and the pay button shows its price. */
    fun startPay(view: View?, data: ShopItemData, auto: Boolean) {
        products?.adapter?.selectItem(data)
        amountToPice(data, null, false)
    }

    /** Pays for [data] with the chosen pay way through a recharge order. */
    private fun pay(data: ShopItemData) {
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
