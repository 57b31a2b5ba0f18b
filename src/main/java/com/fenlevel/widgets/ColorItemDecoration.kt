/*
 * Reserves a gap above every row but the first and paints that gap with [paint], as a divider
 * between rows.
 */
package com.fenlevel.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a [dividerHeight] tall line in [paint]'s colour between the rows of a vertical list.
 */
class ColorItemDecoration : RecyclerView.ItemDecoration() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var dividerHeight = 0f

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 gets no gap, and neither does a view without an adapter position (-1).
        if (position > 0) outRect.top = dividerHeight.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            val bottom = child.top.toFloat()
            // Fills the gap that getItemOffsets reserved, inside the list's side padding: with
            // dividerHeight 2 and a child top of 100, it covers 98 to 100.
            c.drawRect(parent.paddingLeft.toFloat(), bottom - dividerHeight, (parent.width - parent.paddingRight).toFloat(), bottom, paint)
        }
    }
}
