package holders

import app.dialog.VipPayDialog
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.shop.ShopItemData
import java.lang.ref.WeakReference

/**
 * The pay action a shop row of the tip-and-subscribe dialog started: the dialog, the item, the pay
 * way and the report info it was started with, kept while the payment runs.
 */
class PayItemAction(
    @JvmField val dialogRef: WeakReference<VipPayDialog>,
    @JvmField val item: ShopItemData?,
    @JvmField val payInfo: PayInfoList?,
    @JvmField val reportInfo: Any?
)
