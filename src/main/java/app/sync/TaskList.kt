/*
 * Runs the tasks in list order on one SyncRuntime and returns the first non-Success result as its
 * account-state SyncOutcome, so later tasks are skipped; if every task succeeds, or the list is
 * empty, it returns PushFilter.
 */
package app.sync

import java.io.IOException

class TaskList(
    private val tasks: List<AccountChecker>,
) {
    fun makeType(runtime: SyncRuntime): SyncOutcome {
        tasks.forEach { task ->
            // Exceptions from a task are turned into results instead of failing the sync.
            val result = try {
                task.checkAccount(runtime)
            } catch (e: SecurityException) {
                // A null exception message leaves only the prefix, as in security_exception: with
                // nothing after it.
                AuthError("security_exception:" + (e.message ?: ""))
            } catch (e: IOException) {
                Retry("io_exception:" + (e.message ?: ""))
            } catch (e: Throwable) {
                Failed("throwable:" + (e.message ?: ""))
            }
            when (result) {
                is Success -> return@forEach
                is Retry -> return AccountRetry(result.reason)
                is AuthError -> return AccountAuthError(result.reason)
                is Failed -> return AccountFailed(result.reason)
            }
        }
        return PushFilter
    }
}
