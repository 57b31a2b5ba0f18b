package app.sync

/**
 * Task-level result, mapped by TaskList to AccountAuthError.
 */
data class AuthError(val reason: String) : TaskResult()
