package com.fenlevel.shop

import android.view.View
import app.startup.ResourceUtils

/**
 * Work on the recharge screen posted to the main thread. [kind] 3: the subscription note is set,
 * so it shows, and a tap opens the subscription link.
 */
class RechargeRunnable(private val activity: RechargeActivity, private val kind: Int) : Runnable {
    override fun run() {
        val note = activity.binding?.subscribeInfo ?: return
        note.visibility = View.VISIBLE
        val href = activity.subscriptionHref
        if (!href.isNullOrEmpty()) {
            note.setOnClickListener { ResourceUtils.navigate(activity, href) }
        }
    }
}
