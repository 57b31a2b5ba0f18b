/*
 * Identifies a store page by channel and scheme id, compared structurally.
 */
package com.fenlevel.home.storetab

import com.fenlevel.network.data.Channel

data class StorePageAdapterData(val channel: Channel, val schemeId: Long)
