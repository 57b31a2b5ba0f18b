/*
 * Stand-in for DslTabLayout (com.github.angcyo.DslTablayout, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): keeps a ViewPager2
 * and a tab layout in step: a page change selects its tab, and a tapped tab turns to its page.
 */
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

class ViewPager2Delegate(val viewPager: ViewPager2, val tabLayout: DslTabLayout) {
    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabLayout.setCurrentItem(position)
            }
        })
        tabLayout.addOnSelectListener { _, to, fromUser ->
            if (fromUser && viewPager.currentItem != to) viewPager.setCurrentItem(to, true)
        }
    }
}
