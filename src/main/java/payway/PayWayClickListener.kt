package payway

import binding.ItemBindListener
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.video.holder.RechargePageHolder
import com.tormelin.frame.inflate.BaseViewStubHolder
import java.lang.ref.WeakReference

/**
 * The pay-way rows of a panel, chosen by kind: 11 is the player's recharge panel, where a tapped
 * way becomes the chosen one and the products are listed for it, while the panel is there.
 */
class PayWayClickListener(private val kind: Int, private val holderRef: WeakReference<RechargePageHolder>) : ItemBindListener {
    override fun bindItem(row: BaseViewStubHolder) {
        val way = row.data as PayInfoList? ?: return
        when (kind) {
            11 -> holderRef.get()?.refreshPayList(way)
        }
    }

    override fun bindItemShown(row: BaseViewStubHolder) {}
}
