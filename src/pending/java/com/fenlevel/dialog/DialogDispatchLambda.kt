package com.fenlevel.dialog

import java.lang.ref.WeakReference

/**
 * The callback that FactoryFunction hands the store tab's page adapter (kind 26): [kind] 8, the
 * index tab's view holder as [owner] and again, weakly, as [ref]. Nothing in the code runs it, so it
 * only keeps its parts.
 */
class DialogDispatchLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val ref: WeakReference<*>
)
