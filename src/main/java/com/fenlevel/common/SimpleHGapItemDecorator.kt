package com.fenlevel.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items: [startGap] before the first column, [gap] between columns, [endGap] after
 * the last one. In a grid, rows are [verticalGap] apart; [edgeGap] pads the list's other two sides.
 * A vertical linear list takes the same gaps top to bottom.
 */
class SimpleHGapItemDecorator(var startGap: Int, var gap: Int, var endGap: Int) : RecyclerView.ItemDecoration() {
    @JvmField
    var edgeGap = 0
    var verticalGap = 0
    var vGap: Int
        get() = verticalGap
        set(value) {
            verticalGap = value
        }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val spans = manager.spanCount
            val lookup = manager.spanSizeLookup
            val column = lookup.getSpanIndex(position, spans)
            val last = column + lookup.getSpanSize(position) >= spans
            outRect.left = if (column == 0) startGap else gap / 2
            outRect.right = if (last) endGap else gap - gap / 2
            outRect.top = if (lookup.getSpanGroupIndex(position, spans) == 0) edgeGap else verticalGap
            return
        }
        val vertical = manager is LinearLayoutManager && manager.orientation == RecyclerView.VERTICAL
        val before = if (position == 0) startGap else gap
        val after = if (position == count - 1) endGap else 0
        if (vertical) {
            outRect.set(edgeGap, before, edgeGap, after)
        } else {
            outRect.set(before, edgeGap, after, edgeGap)
        }
    }
}
