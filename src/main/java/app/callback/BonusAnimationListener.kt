/*
 * Ends a bonus claim once its animation finishes: the weakly held view has its animating flag
 * cleared, then the payload kept by bonusTask is handed to its owner's handleResult.
 */
package app.callback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.fenlevel.cashcoin.BonusGetResultHandler
import com.fenlevel.network.data.RestResultBonusGetResp

import java.lang.ref.WeakReference

class BonusAnimationListener(
    val viewRef: WeakReference<*>,
    val bonusTask: DispatchHandler
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // If the view has been collected the flow stops here, so handleResult is never called.
        val view = viewRef.get() as MailAdapter? ?: return
        view.isAnimating = false

        val handler = bonusTask.owner as BonusGetResultHandler
        val resultVo = bonusTask.payload as RestResultBonusGetResp

        // Handle the bonus get result
        handler.handleResult(resultVo)
    }
}
