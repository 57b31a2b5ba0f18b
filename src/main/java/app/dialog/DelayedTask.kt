/*
 * Runs one deferred action on an ExchangeNoEnoughDialog, chosen by mode. Mode 0 loads an ad into
 * the dialog's ad view using the dialog's action. Mode 1 pulses the dialog's button. Any other
 * mode invokes the dialog's callback, if one is set.
 */
package app.dialog

import app.callback.WeakCallback
import app.coin.ExchangeNotEnoughData
import app.util3.AppHelper
import java.lang.ref.WeakReference

class DelayedTask(
    val owner: ExchangeNoEnoughDialog,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val dialog = owner
                // The load callback gets the dialog only through a weak reference, so the pending
                // load does not keep the dialog reachable.
                val reference = WeakReference(dialog)
                dialog.action?.let { strategy ->
                    dialog.adView?.loadAd(strategy, WeakCallback(reference, 3))
                }
            }
            1 -> {
                val currentUnlockType = (owner.data as ExchangeNotEnoughData).type
                // Only unlock types 0 and 1 get the pulse; every other type returns without
                // animating.
                if (currentUnlockType != 0 && currentUnlockType != 1) {
                    return
                }
                val animatorSet = owner.animatorSet
                // A pulse that is still running is left alone, so repeated runs do not stack
                // animations; the new set is stored so the next run can make this check.
                if (animatorSet != null && animatorSet.isRunning) {
                    return
                }
                owner.binding?.let { activeDayExchangeNotEnoughBtnBinding ->
                    val set = AppHelper.pulseAnimation(activeDayExchangeNotEnoughBtnBinding.btn)
                    set.start()
                    owner.animatorSet = set
                }
            }
            else -> {
                val onContinueWatch = owner.callback
                if (onContinueWatch != null) {
                    onContinueWatch.invoke()
                }
            }
        }
    }
}
