/*
 * Fades in the scroll-to-top button using the summed vertical scroll. The button stays hidden
 * until the scroll passes a quarter of the header height, then becomes opaque within a further
 * quarter of that threshold. For example, a 400 px header gives 0 at 100, 0.4 at 110 and 1 at 125.
 */
package com.fenlevel.welfare

import androidx.recyclerview.widget.RecyclerView

class ScrollTopListener(private val holder: WelfareFragmentViewHolder) : RecyclerView.OnScrollListener() {
    private var scrolledDistance = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolledDistance += dy
        val th = holder.headerView.height / 4
        var ratio = if (scrolledDistance <= th) 0f else (scrolledDistance - th) / th.toFloat() * 4
        if (ratio > 1) {
            ratio = 1f
        }
        holder.binding.scrollTop.alpha = ratio
    }
}
