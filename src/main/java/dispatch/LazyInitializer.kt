package dispatch

import com.tormelin.extend.HttpUtils

/**
 * Makes the value of a lazy property, chosen by [kind]: 22, 23 and 24 a request holder with its
 * own pending queue, for the coin dialogs (released when they close).
 */
class LazyInitializer<T>(@JvmField val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        22, 23, 24 -> HttpUtils.createPendingQueue()
        else -> throw IllegalArgumentException("no lazy value of kind $kind")
    } as T
}
