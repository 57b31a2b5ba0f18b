package permission

/**
 * A permission request's fallback: when the request was made, and what to run when it is
 * refused at once (within 500 ms, as when the system no longer asks).
 */
class PendingAction(val time: Long, val action: Runnable)
