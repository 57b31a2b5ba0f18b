package com.fenlevel.shop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.codec.AbstractDecoder
import com.fenlevel.R
import com.fenlevel.network.data.PayInfoList
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder

/**
 * A row of a shop list. Product rows hold a ShopItemData, pay-way rows a PayInfoList; the
 * hosts cast [data] to the one they show. The list's adapter makes the holder on its row's stub.
 */
open class ShopItemHolder(stub: AsyncViewStub?) : BaseViewStubHolder(stub) {

    /** Told when a product row's countdown ends. */
    fun interface Listener {
        fun onCountDownEnd(holder: ShopItemHolder, data: ShopItemData)
    }

    lateinit var shopListener: Listener

    fun getRoot(): View? = view

    /** A pay-way row shows its way's icon; a product row (a card) its name, price and detail. */
    override fun bindData(view: View, data: Any?) {
        if (data is PayInfoList) {
            view.findViewById<ImageView>(R.id.iv_icon)?.let {
                AbstractDecoder.getDrawablePullover().pullForImageView(data.imgUrl, 0, it)
            }
        }
        if (data is ShopItemData) {
            // A coin pack of the top-up panel has no title or detail: its coins and bonus stand in for them.
            view.findViewById<TextView>(R.id.tv_item_name)?.text = data.name.ifEmpty { data.rechargeItem?.formatTitle ?: "" }
            view.findViewById<TextView>(R.id.tv_price)?.text = data.formatPrice(null, null)
            view.findViewById<TextView>(R.id.tv_bonus)?.text = data.detailTitle.ifEmpty {
                data.rechargeItem?.bonusValue?.takeIf { it.isNotEmpty() }?.let { view.context.getString(R.string.bonus_suffix, "+$it") } ?: ""
            }
        }
    }

    fun getItem(): Any? = data

    /** The recharge screen's name for the row's view. */
    val itemView: View? get() = view
}

/** The recharge screen's name for a product row. */
typealias ActivityUtil = ShopItemHolder
