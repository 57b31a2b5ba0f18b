package bulkbuy

import android.view.View
import com.fenlevel.video.PayParams
import pay.PaySource

/**
 * The player's bulk-buy panel: its view, the element its clicks and exposures are tracked under,
 * and the handler that starts the purchase of the chosen batch of episodes.
 */
class BulkBuyPanel(private val root: View, @JvmField val payHandler: PayHandler) {
    @JvmField
    var trackPath: PaySource? = null

    fun getRoot(): View = root

    fun interface PayHandler {
        fun startPay(params: PayParams)
    }
}
