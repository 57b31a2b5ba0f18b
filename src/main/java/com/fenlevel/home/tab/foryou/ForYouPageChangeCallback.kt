/*
 * Forwards each page selection to the holder's playPosition, held weakly so the callback never
 * keeps a discarded holder alive.
 */
package com.fenlevel.home.tab.foryou

import androidx.viewpager2.widget.ViewPager2

import java.lang.ref.WeakReference

class ForYouPageChangeCallback(
    val holderRef: WeakReference<ForYouFragmentViewHolder>
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        holderRef.get()?.playPosition(position)
    }
}
