package app.sync

/**
 * Task-level result, mapped by TaskList to AccountRetry.
 */
data class Retry(val reason: String) : TaskResult()
