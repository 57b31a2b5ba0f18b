package app.sync

import app.util.CommonUtils

/**
 * Task-level result, mapped by TaskList to AccountAuthError.
 */
data class AuthError(val reason: String) : CommonUtils()
