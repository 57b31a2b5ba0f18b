package app.sync

import app.util.CommonUtils

/**
 * Task-level result, mapped by TaskList to AccountRetry.
 */
data class Retry(val reason: String) : CommonUtils()
