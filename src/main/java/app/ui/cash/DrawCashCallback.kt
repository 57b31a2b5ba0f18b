/*
 * Routes a network response to one of two handlers chosen by kind. Kind 0 feeds a withdraw-info
 * reply into a DrawCashActivity; any other kind shows a popup from a real-time config reply. The
 * screen is held only through a weak reference, so each branch reads it again and does nothing
 * once it has been collected. Errors matter only for kind 0, where the message is toasted and the
 * screen is closed.
 */
package app.ui.cash

import android.app.Activity
import com.tormelin.common.CommonUtils
import com.tormelin.extend.ResponseHandler
import com.fenlevel.home.crash.DrawCashActivity
import com.fenlevel.network.data.AccountWithdrawResp
import com.fenlevel.network.data.FakeRealTimeConfigResp
import com.fenlevel.push.FakeRealTimePopup
import com.fenlevel.push.PushSender as PushPopupManager
import java.lang.ref.WeakReference

/**
 * Kind 0 handles the withdraw info response of a [DrawCashActivity];
 * any other kind handles the fake real-time config response.
 */
class DrawCashCallback(
    @JvmField val kind: Int,
    @JvmField val activityRef: WeakReference<*>
) : ResponseHandler() {

    private fun onFailure(code: Int, exception: Throwable?) {}

    /**
     * For kind 0, any error closes the screen, so it never stays open without withdraw data. Other
     * kinds ignore errors.
     */
    override fun onError(code: Int, ex: Throwable?) {
        when (kind) {
            0 -> {
                ex?.let { CommonUtils.showToast(it.message, 1) }
                val activity = activityRef.get() as DrawCashActivity?
                activity?.finish()
            }
            else -> {}
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                // The cast assumes kind 0 is only paired with a withdraw request.
                val resp = result as AccountWithdrawResp
                val activity = activityRef.get() as DrawCashActivity?
                if (activity != null) {
                    // Loading is hidden before the outcome is checked, so the spinner clears even
                    // when the screen is about to close. A failed reply, or one with no data,
                    // finishes the screen.
                    activity.hideLoading()
                    if (resp.isSuccess()) {
                        activity.withdrawResp = resp
                        val data = resp.data
                        if (data != null) {
                            // The header holder is bound with the balance. The
                            // options adapter gets the draw options at once.
                            activity.headerHolder?.bindData(BalanceInfo(data, 0))
                            activity.optionsAdapter?.setData(data.drawOptions)
                        } else {
                            activity.finish()
                        }
                    } else {
                        activity.finish()
                    }
                }
            }
            else -> {
                val response = result as FakeRealTimeConfigResp
                val activity = activityRef.get() as Activity?
                if (activity != null && response.isSuccess()) {
                    val data = response.data
                    // The popup is shown only for a successful reply whose data is present and
                    // whose title check returns false.
                    if (data != null && !com.facebook.appevents.cloudbridge.c_2.g(data.title)) {
                        PushPopupManager.show(activity, FakeRealTimePopup(data))
                    }
                }
            }
        }
    }
}
