/*
 * Stand-in for DslTabLayout (com.github.angcyo.DslTablayout, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): how a tab layout
 * paints the selected tab: a background of backgroundColor behind it, which slides to a newly
 * selected tab when isEnableBackgroundAnim is set.
 */
package com.angcyo.tablayout

import android.graphics.Color

open class DslTabLayoutConfig(val tabLayout: DslTabLayout) : q_2() {
    var isEnableBackgroundAnim: Boolean = false
    var backgroundColor: Int = Color.TRANSPARENT
}
