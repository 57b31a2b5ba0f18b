/*
 * Acts as the item-click callback for the exchange list and as a popup provider for a message
 * bubble. Its single value is used differently by each path: the popup path reads it as a message
 * String, and the click path reads it as the CoinCashFragmentViewHolder. An instance must
 * therefore be built with the type its caller will use.
 */
package com.fenlevel.cashcoin

import android.app.Activity
import android.text.Html
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.cash.coin.CashExchangeData
import app.cash.coin.CashExchangeHolder
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.fenlevel.R
import app.view.cache.EventBus
import listener.ActionCallback
import app.popup.ArrowMessagePopup
import app.popup.ArrowMessageViews
import app.popup.PopupProvider
import app.startup.ResourceUtils

class CashCoinDialogListener(private val value: Any) : ActionCallback, PopupProvider {
    private fun createDialogPopup(activity: Activity): ArrowMessagePopup {
        // Line breaks become HTML breaks because the text is shown through Html.fromHtml, which
        // would otherwise fold them into spaces.
        val styled = (value as String).replace("\n", "<br/>")
        val popup = ArrowMessagePopup(
            activity, Html.fromHtml(styled)
        )

        popup.applyColor(
            ContextCompat.getColor(activity, R.color.popup_arrow_color_5_s),
        )
        popup.width = ResourceUtils.getDimension(2131166007).toInt()
        // A 5-unit side margin on the message view keeps the text off the bubble edges; it is
        // applied only when the view's layout params support margins.
        val margin = com.facebook.appevents.i.dpToPx(
            EventBus.appContext, 5.0F
        )
        (popup.holder as ArrowMessageViews?)?.messageView?.apply {
            val params = (layoutParams as? ViewGroup.MarginLayoutParams?)

            params?.apply {
                marginStart = margin.toInt()
                marginEnd = margin.toInt()
            }
        }

        popup.anchorGravity = 0
        return popup
    }

    override fun showPopup(window: PopupWindow) {
    }

    override fun createPopup(activity: Activity): ArrowMessagePopup {
        return createDialogPopup(activity)
    }

    /**
     * Clicks on anything other than an exchange row are ignored. A row click selects its data, and
     * the list is redrawn only when the selection actually changes.
     */
    override fun onItemClick(stubHolder: BaseViewStubHolder?) {
        val item = stubHolder as? CashExchangeHolder
        if (item != null) {
            val owner = (item.data as CashExchangeData)
            val holder = (value as CoinCashFragmentViewHolder)
            val candidate = (value as CoinCashFragmentViewHolder).exchangeAdapter.setSelectItem(owner)
            if (candidate) {
                holder.exchangeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemBound(stubHolder: BaseViewStubHolder?) {
    }
}
