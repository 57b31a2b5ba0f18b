package dispatch

import android.widget.Toast
import com.fenlevel.network.data.BonusGetRespVO
import com.fenlevel.welfare.WelfareFragmentViewHolder
import com.tormelin.common.ToastUtils
import java.lang.ref.WeakReference

/**
 * An observer of the welfare page, chosen by kind: 6 takes a claimed watch-task bonus and tells
 * the user what it brought (its bonus text, else its description) while the page is there.
 */
class RecommendDismissListener(
    private val kind: Int,
    private val holder: WelfareFragmentViewHolder,
    private val ref: WeakReference<WelfareFragmentViewHolder>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            6 -> {
                val bonus = value as BonusGetRespVO? ?: return
                if (ref.get() == null) return
                ToastUtils.show(bonus.bonusStr.ifEmpty { bonus.description }, Toast.LENGTH_SHORT)
            }
        }
    }
}
