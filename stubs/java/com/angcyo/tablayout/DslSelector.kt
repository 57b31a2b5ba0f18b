/*
 * Stand-in for DslTabLayout (com.github.angcyo.DslTablayout, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): which tab is
 * selected. h() takes the tab layout's children afresh, keeps the selection in range and marks the
 * selected child selected; select() changes it and tells the listeners.
 */
package com.angcyo.tablayout

import android.view.View

class DslSelector(private val tabLayout: DslTabLayout) {
    val visibleViews = mutableListOf<View>()
    var selectedIndex = -1
        private set
    val listeners = mutableListOf<(from: Int, to: Int, fromUser: Boolean) -> Unit>()

    fun h() {
        visibleViews.clear()
        for (i in 0 until tabLayout.childCount) {
            val child = tabLayout.getChildAt(i)
            if (child.visibility != View.GONE) visibleViews.add(child)
        }
        if (selectedIndex >= visibleViews.size) selectedIndex = visibleViews.size - 1
        if (selectedIndex < 0 && visibleViews.isNotEmpty()) selectedIndex = 0
        visibleViews.forEachIndexed { i, v -> v.isSelected = i == selectedIndex }
        tabLayout.invalidate()
    }

    fun select(index: Int, fromUser: Boolean) {
        if (index < 0 || index >= visibleViews.size || index == selectedIndex) return
        val from = selectedIndex
        selectedIndex = index
        visibleViews.forEachIndexed { i, v -> v.isSelected = i == index }
        listeners.toList().forEach { it(from, index, fromUser) }
    }
}
