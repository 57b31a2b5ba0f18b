package com.fenlevel.video

/** The bulk-buy panel's name for the recharge it hands to its pay handler. */
typealias PayParams = VideoRechargeWrapperData
