/*
 * Deferred work for ExchangeNoEnough2Dialog, run after the task is posted to EventBus. mode
 * chooses the action: 0 starts a pulse on the button, 1 loads an ad into the dialog's ad panel,
 * and any other value invokes the dialog's callback, which does nothing when the callback is null.
 */
package app.dialog

import app.util3.AppHelper
import app.callback.WeakCallback
import app.coin.ExchangeNotEnoughData
import com.fenlevel.advertise.AdViewController
import java.lang.ref.WeakReference

/**
 * < 投递到 EventBus 执行的对话框任务 >
 */
class ExchangeDialogTask(
    private val owner: ExchangeNoEnough2Dialog,
    private val mode: Int // 区分任务类型
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val dialog = owner
                val type = (dialog.data as ExchangeNotEnoughData).type

                // Only types 0 and 1 get the pulse; any other type returns without animating.
                val isCountdown = (type == 0 || type == 1)
                if (!isCountdown) return

                // Returning while an earlier set still runs stops repeated posts from stacking
                // pulses on one button.
                if (dialog.animatorSet?.isRunning == true) return
                val currentBinding = dialog.binding ?: return

                val animatorSet = AppHelper.pulseAnimation(currentBinding.btn)
                animatorSet.start()
                dialog.animatorSet = animatorSet
            }
            1 -> {

                val action = owner.action
                if (action == null || action.items.isEmpty()) return
                val outDialog: ExchangeNoEnough2Dialog = owner

                // The ad callback receives the dialog only through this WeakReference.
                val outRef = WeakReference<ExchangeNoEnough2Dialog>(outDialog)
                val ownerAdView: AdViewController = owner.adView ?: return
                ownerAdView.loadAd(action, WeakCallback(outRef, 4))
            }
            else -> owner.callback?.invoke()
        }


    }
}
