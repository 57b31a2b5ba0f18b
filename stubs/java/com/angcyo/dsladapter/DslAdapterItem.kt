/*
 * Stand-in for DslAdapter (com.github.angcyo:DslAdapter, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): one item of a list:
 * its layout, how it binds its view holder, whether its group is extended, and how it asks its
 * adapter to show a change.
 */
package com.angcyo.dsladapter

import kotlin.reflect.KProperty

open class DslAdapterItem {
    /** The layout of the item's view. */
    var itemLayoutId: Int = -1

    /** Binds the item to a holder: the holder, its position and the item. */
    var itemBind: (DslViewHolder, Int, DslAdapterItem) -> Unit = { _, _, _ -> }

    /** The adapter that shows the item. */
    var itemDslAdapter: DslAdapter? = null

    /** Set while the item changes; cleared once its view is bound again. */
    @JvmField
    var C: Boolean = false

    /** The delegate of itemGroupExtend. */
    @JvmField
    val v = ItemProperty(true)

    /** Whether the item's group is extended. */
    var itemGroupExtend: Boolean by v

    /** Asks the adapter to show the change that the params describe. */
    fun f(params: j) {
        val adapter = itemDslAdapter ?: return
        adapter.update(this, params.payload)
    }

    /** Asks the adapter to bind the item again with a payload; filtered says it is shown filtered. */
    fun d(payload: Any?, filtered: Boolean) {
        itemDslAdapter?.update(this, payload)
    }

    companion object {
        /** The item's delegated properties: itemGroupExtend. */
        @JvmField
        val d0: Array<KProperty<*>> = arrayOf(DslAdapterItem::itemGroupExtend)
    }
}
