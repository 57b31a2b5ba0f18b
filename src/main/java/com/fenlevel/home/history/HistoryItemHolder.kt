/*
 * One row of the watch-history page: the series cover, its name and the episode reached out of
 * its last one, with the check box at the end while the list is in edit mode. A tap checks or
 * unchecks the row in edit mode (the page's delete and select-all buttons follow), and otherwise
 * hands the row to the page's listener (ClickHandler kind 8).
 */
package com.fenlevel.home.history

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickHandler
import app.codec.AbstractDecoder
import callback.WeakCallback
import com.fenlevel.R
import com.fenlevel.databinding.LayoutHistoryItemBinding
import com.fenlevel.network.data.LatestWatch
import com.tormelin.zone.adapter.AbsRecycleViewHolder

class HistoryItemHolder(
    val binding: LayoutHistoryItemBinding,
    val editState: HistoryListAdapter,
    val listener: WeakCallback,
) : AbsRecycleViewHolder<LatestWatch>(binding.root) {
    val cover: ImageView
    val name: TextView
    val progress: TextView

    init {
        val context = binding.root.context
        val res = context.resources
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        row.addView(cover, LinearLayout.LayoutParams(res.getDimensionPixelSize(R.dimen.dp40) * 3 / 2, res.getDimensionPixelSize(R.dimen.dp40) * 2))
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(res.getDimensionPixelSize(R.dimen.dp_12), 0, res.getDimensionPixelSize(R.dimen.dp_12), 0)
        }
        name = TextView(context).apply { textSize = 15f; maxLines = 2 }
        progress = TextView(context).apply { textSize = 12f }
        texts.addView(name)
        texts.addView(progress)
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        binding.root.addView(row, 0, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        binding.checkView.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    override fun bindData(position: Int, data: LatestWatch?) {
        val watch = data ?: return
        AbstractDecoder.getDrawablePullover()?.pullForImageView(watch.coverUrl, cover)
        name.text = watch.seriesName
        val context = itemView.context
        progress.text = context.getString(R.string.label_episode, watch.watchNum.toString()) + "/" +
            context.getString(R.string.label_episode, watch.lastEpis.toString())
        binding.checkView.visibility = if (editState.isEditMode) View.VISIBLE else View.GONE
        showChecked(binding.checkView)
        // Set after the adapter's own row listener, so this one takes the row's clicks.
        itemView.setOnClickListener(ClickHandler(8, this, binding))
    }

    fun toggleSelect(checkView: ImageView) {
        val item = data ?: return
        if (!editState.selectList.remove(item)) editState.selectList.add(item)
        showChecked(checkView)
        (itemView.context as? HistoryListActivity)?.refreshSelectState()
    }

    private fun showChecked(checkView: ImageView) {
        val checked = editState.selectList.contains(data)
        checkView.setImageResource(if (checked) R.drawable.arrow_select else R.drawable.arrow_unselect)
    }
}
