package app.sync

import app.util.CommonUtils

/**
 * Task-level result, mapped by TaskList to AccountFailed.
 */
data class Failed(val reason: String) : CommonUtils()
