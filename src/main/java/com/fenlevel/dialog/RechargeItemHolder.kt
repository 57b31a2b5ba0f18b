package com.fenlevel.dialog

import com.fenlevel.shop.ShopItemHolder
import com.tormelin.frame.inflate.AsyncViewStub

/** A shop item row of a recharge list (TaggedHandler 21 selects and reports it). */
class RechargeItemHolder(stub: AsyncViewStub?) : ShopItemHolder(stub)
