/*
 * One pricing phase of a subscription offer, as Play Billing reports it: the formatted price, the
 * price in micros, the offer id (empty for a phase that does not recur) and the currency code.
 */
package com.tormelin.localprice.data

class PriceData(
    var formatPrice: String? = null,
    var priceLong: Long = 0,
    var offerId: String? = null,
    var priceCurrencyCode: String? = null,
)
