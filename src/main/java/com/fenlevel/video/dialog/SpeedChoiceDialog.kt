/*
 * Builds and fills a choice dialog's view from a layout stub. bindViews runs once the view exists
 * and wires the list, background, divider and close icon; bindData then fills the title and rows
 * from ChoiceData. One adapter instance is shared by both steps. Clicks go through
 * DialogClickListener with code 0 for the close icon and code 1 for a list item, so whoever
 * handles the dialog's clicks must tell them apart by that code.
 */
package com.fenlevel.video.dialog

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.callback.ChoiceData
import app.callback.DialogClickListener
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.databinding.DialogSpeedChoiceLayoutBinding
import com.fenlevel.widgets.ColorItemDecoration
import app.startup.ResourceUtils
import app.ui.DrawableUtils

class SpeedChoiceDialog(val activity: FragmentActivity) : DialogViewStubHolder(activity, R.layout.dialog_speed_choice_layout) {

    /**
     * This is lazy, so the adapter is created on first access in bindViews, and bindData reuses
     * that same instance.
     */
    val adapter = lazy {
        ChoiceDialog.ChoiceItemAdapter(activity)
    }

    /**
     * The binding stays null until bindViews runs, and bindData does nothing while it is null.
     */
    var binding: DialogSpeedChoiceLayoutBinding? = null

    @JvmField var clickListener: View.OnClickListener? = null

    override fun bindViews(view: View) {
        binding = DialogSpeedChoiceLayoutBinding.bind(view)
        binding?.recyclerView?.adapter = adapter.value
        val bgColor = getContext().getColor(R.color.backgroundColor)
        val radius = getContext().resources.getDimension(R.dimen.common_card_radius)
        val roundDrawable = DrawableUtils.createRoundRectDrawable(bgColor, 0, 0, 0)
        // Each corner takes an x,y pair. The first two pairs get the card radius and the last two
        // stay at zero, so only one edge of the sheet is rounded.
        DrawableUtils.setCornerRadiiRtl(
            roundDrawable,
            floatArrayOf(
                radius, radius,
                radius, radius,
                0f, 0f,
                0f, 0f
            )
        )
        binding?.root?.background = roundDrawable
        // 设置分隔线 ItemDecoration
        val itemDecoration = ColorItemDecoration()
        val dividerColor = ContextCompat.getColor(getContext(), R.color.divideViewColor)
        itemDecoration.paint.color = dividerColor
        // The divider between rows is one dp thick.
        itemDecoration.dividerHeight = ResourceUtils.getDimensionPx(R.dimen.one_dp)
        binding?.recyclerView?.addItemDecoration(itemDecoration)
        binding?.let {
            val iconColor = ContextCompat.getColor(getContext(), R.color.textColorSecondary)
            // The close icon is tinted with the secondary text colour instead of keeping its own
            // colour.
            val drawable = DrawableUtils.tintDrawable(ResourceUtils.getDrawableRes(R.drawable.playlist_close_icon), iconColor)
            it.closeIcon.setImageDrawable(drawable)
        }

        binding?.closeIcon?.setOnClickListener(DialogClickListener(this, 0))
        adapter.value.itemClickListener = DialogClickListener(this, 1)
    }

    override fun bindData(view: View?, data: Any?) {
        // A safe cast: data that is not ChoiceData leaves the title null and passes null items to
        // the adapter.
        val choiceData = data as? ChoiceData
        if (binding != null) {
            binding?.titleView?.text = choiceData?.title
            adapter.value.setItems(choiceData?.items)
        }
    }
}
