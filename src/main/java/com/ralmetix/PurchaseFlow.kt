/*
 * Runnable posted to the main thread, chosen by kind. Kind 1 opens Google Play's purchase screen
 * for the product, while the activity and the helper are still there.
 */
package com.ralmetix

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import java.lang.ref.WeakReference

class PurchaseFlow(
    @JvmField val activityRef: WeakReference<Activity?>,
    @JvmField val helperRef: WeakReference<BillingHelper>,
    @JvmField val productDetails: ProductDetails?,
    @JvmField val params: BillingFlowParams,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val activity = activityRef.get() ?: return
                if (activity.isFinishing) return
                helperRef.get()?.billing?.launchBillingFlow(activity, params)
            }
        }
    }
}
