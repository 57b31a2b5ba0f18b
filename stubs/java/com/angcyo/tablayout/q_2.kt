/*
 * Stand-in for DslTabLayout (com.github.angcyo.DslTablayout, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): the base of a tab
 * layout's configuration: the id of the view inside each tab that shows its title.
 */
package com.angcyo.tablayout

import android.view.View

open class q_2 {
    @JvmField
    var x: Int = View.NO_ID
}
