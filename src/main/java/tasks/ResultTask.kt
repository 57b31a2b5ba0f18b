package tasks

import app.callback.MultiPurposeListener
import billing.BillingProductUpdater
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.ralmetix.app.iCDPayGooglePlayPay
import com.tormelin.localprice.data.TransmissionData
import java.lang.ref.WeakReference

/**
 * Handles a billing answer off the billing callback's thread. [kind] 16: the purchases that a
 * pay screen queried after "already owned" are submitted by that screen (its weak reference is the
 * listener's tertiary), or its error is shown; 18: the in-app product details update the local
 * prices of the listener's transmission data (its primary).
 */
class ResultTask(
    private val listener: MultiPurposeListener,
    private val result: BillingResult,
    private val data: List<*>?,
    private val flag: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val activity = (listener.tertiary as WeakReference<*>).get() as iCDPayGooglePlayPay?
                if (activity == null || activity.isFinishing) return
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    activity.submitTasks(data)
                } else {
                    activity.handleBillingResult(result)
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                BillingProductUpdater.updateInAppPrices(
                    result,
                    listener.primary as TransmissionData,
                    (data ?: emptyList<ProductDetails>()) as List<ProductDetails>
                )
            }
        }
    }
}
