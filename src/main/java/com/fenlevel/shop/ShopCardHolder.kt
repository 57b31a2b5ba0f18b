package com.fenlevel.shop

import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder

/**
 * A product shown as a card; its data is a ShopItemData, whose views the host fills.
 */
open class ShopCardHolder(stub: AsyncViewStub?) : BaseViewStubHolder(stub) {

    /** Told when the card's countdown ends. */
    fun interface Listener {
        fun onCountDownEnd(holder: ShopCardHolder, data: ShopItemData)
    }

    lateinit var shopListener: Listener
}
