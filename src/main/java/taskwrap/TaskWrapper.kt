package taskwrap

/**
 * A startup task with its priority in the scheduler's queue: a lower number runs first, and tasks
 * of one priority run in the order they were queued.
 */
class TaskWrapper(private val task: Runnable, private val priority: Int) : Runnable, Comparable<TaskWrapper> {
    private val order = sequence.getAndIncrement()

    override fun run() = task.run()

    override fun compareTo(other: TaskWrapper): Int =
        if (priority != other.priority) priority.compareTo(other.priority) else order.compareTo(other.order)

    private companion object {
        val sequence = java.util.concurrent.atomic.AtomicLong()
    }
}
