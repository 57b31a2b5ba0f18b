package listener

import android.widget.TextView
import binding.ItemBindListener
import com.fenlevel.R
import com.fenlevel.pay.PayResultCheck.PayCheckType
import com.fenlevel.shop.ShopItemData
import com.fenlevel.video.VideoRechargeWrapperData
import com.fenlevel.video.holder.RechargePageHolder
import com.tormelin.frame.inflate.BaseViewStubHolder

/**
 * The product rows of a panel, chosen by kind: 26 is the player's recharge panel, whose card shows
 * the product's name, price and detail; a tapped product is recharged, with the chosen pay way,
 * for the panel's episode.
 */
class PayItemClickListener(private val holder: RechargePageHolder, private val kind: Int) : ItemBindListener {
    override fun bindItem(row: BaseViewStubHolder) {
        val item = row.data as ShopItemData? ?: return
        when (kind) {
            26 -> {
                val type = when (item.type) {
                    0 -> PayCheckType.NORMAL_RECHARGE
                    1 -> PayCheckType.SUB_VIP
                    else -> PayCheckType.SUB_CARD
                }
                holder.playerActivity.startRecharge(
                    VideoRechargeWrapperData(holder.episodeItem, type, item, null, holder.payWayAdapter.selectedItem, null)
                )
            }
        }
    }

    override fun bindItemShown(row: BaseViewStubHolder) {
        val item = row.data as ShopItemData? ?: return
        val view = row.view ?: return
        view.findViewById<TextView>(R.id.tv_item_name)?.text = item.name
        view.findViewById<TextView>(R.id.tv_price)?.text = item.formatPrice(null, null)
        view.findViewById<TextView>(R.id.tv_bonus)?.text = item.detailTitle
    }
}
