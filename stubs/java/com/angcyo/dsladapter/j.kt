/*
 * Stand-in for DslAdapter (com.github.angcyo:DslAdapter, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): what an item's change
 * asks of its adapter: the item, whether items that depend on it are updated even when none do,
 * whether to update at once, and the payload of the change. The last argument is kept for the
 * callers that pass it and means nothing here.
 */
package com.angcyo.dsladapter

class j(
    @JvmField val fromItem: DslAdapterItem?,
    @JvmField val updateDependWithEmpty: Boolean,
    @JvmField val justRun: Boolean,
    @JvmField val payload: Any?,
    flags: Int,
)
