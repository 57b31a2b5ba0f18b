/*
 * One ordinary tab of the home screen's tab bar (not the action tab): its icon (the dark-page
 * icon in HomeTabAdapter's dark colour mode) above its name in the row's container, the tab the
 * adapter has selected in white, and its tip text under the name when it has one.
 */
package com.fenlevel.home.tab

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlevel.R
import com.tormelin.frame.inflate.AdSlotHolder
import com.tormelin.zone.adapter.AbsRecycleViewAdapter

class AdContainerState(val tabAdapter: HomeTabAdapter) : AdSlotHolder(null) {
    var icon: ImageView? = null
    var title: TextView? = null
    var tip: TextView? = null

    override fun bindViews(view: View) {
        val context = view.context
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val size = context.resources.getDimensionPixelSize(R.dimen.home_tab_item_size) / 2
        icon = ImageView(context).also { column.addView(it, LinearLayout.LayoutParams(size, size)) }
        title = TextView(context).apply { textSize = 11f; gravity = Gravity.CENTER }.also { column.addView(it) }
        tip = TextView(context).apply { textSize = 9f; gravity = Gravity.CENTER; visibility = View.GONE }.also { column.addView(it) }
        (view as ViewGroup).addView(
            column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun bindData(view: View, data: Any?) {
        val tab = data as HomeTabData? ?: return
        val dark = tabAdapter.currentColorMode == HomeTabAdapter.ColorMode.DARK
        val selected = AbsRecycleViewAdapter.isSelected(tabAdapter.selectedItem, tab)
        icon?.setImageResource(if (dark && tab.blackDrawableId != -1) tab.blackDrawableId else tab.drawableId)
        icon?.isSelected = selected
        title?.text = tab.text
        val color = if (selected) R.color.white else R.color.gray_A0A0A5
        title?.setTextColor(ContextCompat.getColor(view.context, color))
        val tipText = tab.tipText
        tip?.text = tipText
        tip?.visibility = if (tipText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
