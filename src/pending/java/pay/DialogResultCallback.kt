package pay

/**
 * A screen that reloads when a dialog or a payment tells it to: retry after a failed load, refresh
 * on request. A payment that succeeds refreshes it (PayActivity.notifyPaySuccess).
 */
interface DialogResultCallback {
    fun onRetry()

    fun onRefresh()

    fun onPaySuccess() = onRefresh()
}
