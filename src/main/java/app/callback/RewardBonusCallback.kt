package app.callback

import androidx.fragment.app.FragmentActivity
import com.fenlevel.cashcoin.BonusGetResultHandler
import com.fenlevel.network.data.BonusGetRespVO
import com.fenlevel.zone.ndaction.AdStrategy
import com.tormelin.frame.inflate.DialogViewStubHolder
import java.lang.ref.WeakReference

/**
 * The reward of the extra rewarded ad that a reward dialog offers (ReturnAdDialog with the
 * episode's series and episode ids, EarnMoreRewardDialog2 with none): the bonus is claimed as an
 * earn-more task and, once it is settled, the dialog (held weakly in [dialogRef]) closes.
 */
class RewardBonusCallback(
    strategy: AdStrategy,
    @JvmField val dialogRef: WeakReference<*>,
    activity: FragmentActivity,
    extraParams: Map<String, String>
) : BonusGetResultHandler(activity, strategy, 1005, extraParams) {

    /** No extra parameters; [flags] is not stored. */
    constructor(strategy: AdStrategy, dialogRef: WeakReference<*>, activity: FragmentActivity, flags: Int) :
        this(strategy, dialogRef, activity, emptyMap())

    override fun onBonusFinished(vo: BonusGetRespVO?) {
        (dialogRef.get() as DialogViewStubHolder?)?.close()
    }
}
