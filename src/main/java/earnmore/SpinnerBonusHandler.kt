package earnmore

import androidx.fragment.app.FragmentActivity
import com.fenlevel.cashcoin.BonusGetResultHandler
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference

/** A bonus request whose result is shown after the spinner dialog has spun its wheel. */
abstract class SpinnerBonusHandler @JvmOverloads constructor(
    activity: FragmentActivity,
    advertiseExecuteData: AdStrategy,
    taskType: Int,
    @JvmField val spinnerRef: WeakReference<*>,
    extraParams: Map<String, String> = emptyMap(),
) : BonusGetResultHandler(activity, advertiseExecuteData, taskType, extraParams)
