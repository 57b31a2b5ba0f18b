package app.callback

import java.lang.ref.WeakReference

/**
 * The lambda that FactoryFunction builds for a gesture handler (kind 18): [kind] 24, the handler's
 * context held weakly in [ref], and the handler itself as [target]. Nothing in the code runs it, so
 * it only keeps its parts.
 */
class RefDispatchLambda(
    @JvmField val kind: Int,
    @JvmField val ref: WeakReference<*>,
    @JvmField val target: Any?
)
