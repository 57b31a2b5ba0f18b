package com.fenlevel.welfare

import android.widget.Toast
import com.tormelin.common.ToastUtils
import java.lang.ref.WeakReference

/**
 * The welfare page's observers of its ad tip and of the wallet, chosen by kind, while the page is
 * there: 0 shows the ad tip's text; 1 redraws the task list for the new balance.
 */
class AdSlotHolder(private val kind: Int, private val ref: WeakReference<WelfareFragmentViewHolder>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val holder = ref.get() ?: return
        when (kind) {
            0 -> ToastUtils.show(value as CharSequence?, Toast.LENGTH_SHORT)
            1 -> if (holder.adapter.isInitialized()) holder.adapter.value.notifyDataSetChanged()
        }
    }
}
