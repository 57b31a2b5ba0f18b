/*
 * A ViewPager2 page callback that hands each selected page to onPageChanged.
 */
package com.tormelin.zone.adapter.creator.widget

import androidx.viewpager2.widget.ViewPager2

abstract class OnPageChangeCallBack2 : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        onPageChanged(position)
    }

    abstract fun onPageChanged(position: Int)
}
