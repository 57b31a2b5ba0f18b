package app.callback

import androidx.fragment.app.FragmentActivity
import com.fenlevel.cashcoin.BonusGetResultHandler
import com.fenlevel.network.data.BonusGetRespVO
import com.fenlevel.zone.ndaction.AdStrategy
import com.tormelin.frame.inflate.DialogViewStubHolder
import java.lang.ref.WeakReference

/**
 * The reward of a rewarded ad that an offer dialog started (ClickHandler: [kind] 2 the sign-in
 * reward, 3 the exchange reward, 4 the cash-shortage reward): the bonus is claimed as a coin task
 * and, once it is settled, the dialog (held weakly in [dialogRef]) closes. [flag] is not stored.
 */
class AdBonusGetResultHandler @JvmOverloads constructor(
    strategy: AdStrategy,
    @JvmField val dialogRef: WeakReference<*>,
    activity: FragmentActivity,
    @JvmField val kind: Int,
    flag: Boolean = false
) : BonusGetResultHandler(activity, strategy, 1002) {

    override fun onBonusFinished(vo: BonusGetRespVO?) {
        (dialogRef.get() as DialogViewStubHolder?)?.close()
    }
}
