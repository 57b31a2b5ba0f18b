/*
 * Shows a single-choice list as a dialog fragment whose content view is built by SpeedChoiceDialog
 * from ChoiceData. ChoiceItemAdapter inflates one ChoiceHolder per row, and each holder renders
 * one ChoiceItem's text and selection mark.
 */
package com.fenlevel.video.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.callback.ChoiceData
import app.callback.ChoiceItem
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.fenlevel.R
import com.fenlevel.databinding.ItemSpeedChoiceLayoutBinding
import app.startup.ResourceUtils

class ChoiceDialog : BaseDialogFragmentWithViewHolder<ChoiceData, SpeedChoiceDialog>() {

    init {
        // Both an outside touch and back close this dialog.
        cancelOnTouchOutside = true
        cancelable = true
    }

    class ChoiceItemAdapter(context: Context) : AbsRecycleViewAdapter<ChoiceItem, ChoiceHolder>(context) {
        override fun createHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<ChoiceItem> {
            val view = inflateView(R.layout.item_speed_choice_layout, parent)
            return ChoiceHolder(view)
        }

    }

    class ChoiceHolder(itemView: View) : AbsRecycleViewHolder<ChoiceItem>(itemView) {

        val binding = ItemSpeedChoiceLayoutBinding.bind(itemView)

        override fun bindItem(position: Int, data: ChoiceItem?) {
            (data as ChoiceItem?)?.let {
                // When the flag is set, every row shows an icon, checked or unchecked. Otherwise
                // only the selected row shows the checked icon, and the other rows collapse it
                // with GONE.
                if (ResourceUtils.getBooleanRes(R.bool.show_choice_icon)) {
                    binding.selIcon.visibility = View.VISIBLE
                    var resId = if (it.selected) R.drawable.svg_selected else R.drawable.ic_unselected_new
                    binding.selIcon.setImageResource(resId)
                } else {
                    binding.selIcon.visibility = if (it.selected) View.VISIBLE else View.GONE
                    binding.selIcon.setImageResource(R.drawable.svg_selected)
                }
                // This mirrors the choice into the root's selected state, so selector backgrounds
                // can react to it.
                binding.root.isSelected = it.selected
                binding.choiceText.text = it.text
            }
        }
    }
}
