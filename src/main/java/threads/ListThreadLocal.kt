package threads

/**
 * A list per thread, made empty on the thread's first use: the animation queues keep one each
 * (kind tells the queues apart).
 */
class ListThreadLocal(@JvmField val kind: Int) : ThreadLocal<ArrayList<Any?>>() {
    override fun initialValue(): ArrayList<Any?> = ArrayList()
}
