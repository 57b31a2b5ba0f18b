package com.fenlevel.zone.ndaction

import android.os.Bundle
import app.pay.PayChannelRegistry

/**
 * Gets the pay channels ready before a pay starts (GooglePlayChannel has unfinished orders fixed);
 * the channels are told which pay action follows.
 */
object RequestPayHelper {
    @JvmStatic
    fun prepare(action: RequestPayNdAction.Companion) {
        val params = Bundle()
        params.putString("action", action.ACTION_TYPE)
        PayChannelRegistry.dispatchOnPrepare(params)
    }
}
