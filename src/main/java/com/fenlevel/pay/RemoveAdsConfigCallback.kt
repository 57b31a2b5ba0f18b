package com.fenlevel.pay

import com.fenlevel.network.data.RemoveAdsConfigVO

/**
 * Receives the remove-ads offer's configuration (null when there is none).
 */
interface RemoveAdsConfigCallback {
    fun onRemoveAdsConfig(vo: RemoveAdsConfigVO?)
}
