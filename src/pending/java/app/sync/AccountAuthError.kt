package app.sync

/**
 * Sync-level auth failure; equality comes from the data class and compares only reason.
 */
data class AccountAuthError(val reason: String): SyncOutcome() {
    // The task name is always "account_state".
    override fun hashCode(): Int = 31 * "account_state".hashCode() + reason.hashCode()

    override fun toString(): String = "AuthError(taskName=account_state, reason=$reason)"
}
