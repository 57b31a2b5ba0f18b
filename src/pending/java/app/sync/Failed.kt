package app.sync

/**
 * Task-level result, mapped by TaskList to AccountFailed.
 */
data class Failed(val reason: String) : TaskResult()
