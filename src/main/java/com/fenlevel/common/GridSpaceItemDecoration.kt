package com.fenlevel.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Puts [space] between the cells of a grid or staggered grid, half on each side of a cell, and
 * none on the grid's outer edges; rows after the first are [space] below the one above. The
 * offsets are kept by adapter position (cache), which the list's owner empties when it replaces the rows.
 */
class GridSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    val cache = HashMap<Int, Rect>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        cache[position]?.let { outRect.set(it); return }
        val params = view.layoutParams
        val (spans, column) = when (val manager = parent.layoutManager) {
            is StaggeredGridLayoutManager -> manager.spanCount to
                (params as StaggeredGridLayoutManager.LayoutParams).spanIndex
            is GridLayoutManager -> manager.spanCount to manager.spanSizeLookup.getSpanIndex(position, manager.spanCount)
            else -> 1 to 0
        }
        outRect.left = column * space / spans
        outRect.right = space - (column + 1) * space / spans
        outRect.top = if (position >= spans) space else 0
        cache[position] = Rect(outRect)
    }
}
