package com.fenlevel.pay

import android.app.Activity
import com.fenlevel.network.data.BatchNormalItem
import com.fenlevel.pay.PayResultCheck.PayCheckType

/**
 * Starts a payment asked for from the player ([type] for series [seriesId], [data] the episode
 * page, [batchItem] a bulk purchase): the order is made by [onStart], unless the screen is
 * already closing.
 */
object PayManager {
    fun startPay(
        activity: Activity,
        type: PayCheckType,
        seriesId: String,
        data: Any?,
        batchItem: BatchNormalItem?,
        onStart: () -> Unit
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        onStart()
    }
}
