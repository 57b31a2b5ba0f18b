/*
 * Builds a ChoiceDialog whose view holder is made only when the dialog attaches to an activity: a
 * SpeedChoiceDialog is bound to data, and each tapped row reads its ChoiceItem from the view tag,
 * hands it to callback, then closes the holder.
 */
package popup

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.callback.ChoiceData
import app.callback.ChoiceItem
import com.tormelin.frame.dialogfragment.DialogAttachListener
import com.tormelin.frame.dialogfragment.DialogCallback
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.fenlevel.video.dialog.ChoiceDialog
import com.fenlevel.video.dialog.SpeedChoiceDialog

/**
 * Makes the player's single-choice dialog (kind 0 resolution, 1 speed) for [data]: a tapped row
 * hands its item to [callback] and closes the dialog.
 */
class ChoiceDialogFactory(
    @JvmField val kind: Int,
    private val data: ChoiceData,
    private val callback: (ChoiceItem) -> Any?,
) : DialogCallback {
    override fun createDialog(activity: FragmentActivity): DialogFragment {
        val dialog = ChoiceDialog()
        // The holder needs the attaching activity, so it is built in this listener, and
        // createDialog returns the dialog without one.
        dialog.attachListener = DialogAttachListener { act, _ ->
            val holder = SpeedChoiceDialog(act)
            holder.clickListener = View.OnClickListener { view ->
                val item = view.getTag(AbsRecycleViewAdapter.ITEM_TAG) as ChoiceItem?
                if (item != null) {
                    callback(item)
                }
                // Closing happens even when the tapped view carries no item, so any row tap ends
                // the dialog.
                holder.close()
            }
            holder.bindData(data)
            dialog.viewHolder = holder
        }
        return dialog
    }
}
