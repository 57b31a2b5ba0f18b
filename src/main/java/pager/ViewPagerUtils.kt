package pager

import analytics.Exposable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import expose.RecyclerViewExposeHelper

/**
 * Reaches the pages of a ViewPager2 through the RecyclerView that it holds as its only child.
 */
object ViewPagerUtils {

    @JvmStatic
    fun recyclerView(pager: ViewPager2): RecyclerView? = pager.getChildAt(0) as? RecyclerView

    /** The view holder of the page at [position], or null while that page is not laid out. */
    @JvmStatic
    fun findViewHolder(pager: ViewPager2, position: Int): RecyclerView.ViewHolder? =
        recyclerView(pager)?.findViewHolderForAdapterPosition(position)

    /** Each page now on screen whose holder is [Exposable] reports its exposure. */
    @JvmStatic
    fun updateVisibleItems(pager: ViewPager2) {
        RecyclerViewExposeHelper.checkExpose(recyclerView(pager), false)
    }

    /** The pager has come back into view: its visible pages report their exposure again. */
    @JvmStatic
    fun refresh(pager: ViewPager2) = updateVisibleItems(pager)
}
