package toolkit

import android.util.SparseArray

/**
 * The leases of i.tryAcquire, by id: when each id was last granted and for how long it stays
 * taken; expired leases go back to a small pool for reuse.
 */
class LeaseRegistry private constructor() {
    class Lease {
        var id = 0
        var timeout = 0
        var timestamp = 0L
    }

    class LeasePool {
        private val free = ArrayDeque<Lease>()

        fun obtain(): Lease = free.removeLastOrNull() ?: Lease()

        fun recycle(lease: Lease) {
            if (free.size < 16) free.addLast(lease)
        }
    }

    var threshold = 0L
    val leases = SparseArray<Lease>()
    val pool = LeasePool()

    /** Room for the keys of one scan over the leases. */
    val expiredKeys: IntArray
        get() = IntArray(leases.size())

    companion object {
        @JvmField
        val LOCK = Any()

        private val instance = LeaseRegistry()

        @JvmStatic
        fun getInstance(): LeaseRegistry = instance
    }
}
