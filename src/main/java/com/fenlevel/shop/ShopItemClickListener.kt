package com.fenlevel.shop

/**
 * Told when the user picks a product row.
 */
interface ShopItemClickListener {
    fun onItemSelected(holder: ShopItemHolder, data: ShopItemData)
}
