/*
 * Follows the index tab's channel pager for its view holder, held weakly. While the user swipes
 * between channels, the recently-watched card slides away (IndexTabViewHolder.slideLastViewedAway
 * throttles the calls).
 */
package com.fenlevel.home.tab.index

import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference

class IndexPageChangeCallback(val ref: WeakReference<IndexTabViewHolder>) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffsetPixels == 0) return
        ref.get()?.let { IndexTabViewHolder.slideLastViewedAway(it) }
    }
}
