package listener

import binding.ItemBindListener
import com.fenlevel.pay.PayResultCheck.PayCheckType
import com.fenlevel.shop.ShopItemData
import com.fenlevel.video.VideoRechargeWrapperData
import com.fenlevel.video.holder.RechargePageHolder
import com.tormelin.frame.inflate.BaseViewStubHolder

/**
 * The product rows of a panel, chosen by kind: 26 is the player's recharge panel, whose cards show
 * their products (ShopItemHolder); a tapped product is recharged, with the chosen pay way,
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

    /** The row shows its product itself (ShopItemHolder). */
    override fun bindItemShown(row: BaseViewStubHolder) {
    }
}
