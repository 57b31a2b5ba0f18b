/*
 * The Play products to price, keyed by product id: one-time items and subscription items. Saved
 * as JSON (fastjson) until the billing client can query them.
 */
package com.tormelin.localprice.data

class TransmissionData(
    var itemIds: HashMap<String, List<GoogleItemData>> = HashMap(),
    var subItemIds: HashMap<String, List<GoogleItemData>> = HashMap(),
)
