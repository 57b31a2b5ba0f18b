/*
 * Stand-in for DslAdapter (com.github.angcyo:DslAdapter, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): the decoration that
 * would keep a group's header in view while its items scroll; it draws nothing here.
 */
package com.angcyo.dsladapter

import androidx.recyclerview.widget.RecyclerView

open class HoverItemDecoration : RecyclerView.ItemDecoration()
