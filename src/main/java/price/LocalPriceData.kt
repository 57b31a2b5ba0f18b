/*
 * LocalPriceHelper's cache of the local (Play) prices: the priced items by cdItemId, when they were last
 * updated, the currency the prices are shown in, and a debug flag that tags each price text with its
 * item id.
 */
package price

import com.tormelin.localprice.data.GoogleItemData
import java.text.NumberFormat
import java.util.Currency
import java.util.concurrent.ConcurrentHashMap

class LocalPriceData {
    var itemDataMap: MutableMap<String, GoogleItemData> = ConcurrentHashMap()
    var debug = false
    var updateTime = 0L
    var currency: Currency? = null

    /** The last price text made. */
    var text = ""

    /** An origin with no priced item has no local price: it stays as given. */
    fun getLocalPrice(origin: String?): String = origin ?: ""

    /** The item's local price times factor, in its currency; null for an unknown or unpriced item. */
    fun formatPriceByFactor(origin: String?, itemId: String?, factor: Float): String? {
        val item = itemDataMap[itemId ?: return null] ?: return null
        val code = item.priceCurrencyCode
        if (item.priceLong <= 0 || code.isNullOrEmpty()) return null
        val format = NumberFormat.getCurrencyInstance()
        format.currency = runCatching { Currency.getInstance(code) }.getOrNull() ?: currency ?: return null
        return format.format(item.priceLong / 1_000_000.0 * factor)
    }

    fun formatWithItemId(itemId: String?, price: String): String {
        text = if (debug) "$price($itemId)" else price
        return text
    }
}
