/*
 * Handles each sync request by wrapping its arguments in a SyncRuntime, running the task list and
 * recording the combined outcome in the SyncResult statistics. A retry bumps the I/O count and
 * pushes the next sync back, an auth error or failure bumps the auth or parse count, and
 * PushFilter records nothing.
 */
package app.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.fenlevel.sync.AppSyncAdapterService

class SyncAdapter(service: AppSyncAdapterService) : AbstractThreadedSyncAdapter(service, true) {
    private val context: Context = service.applicationContext

    /**
     * Built on the first sync, not when the adapter is created.
     */
    private val lazyTasks = lazy {
        TaskList(
            listOf(
                AccountChecker(
                    context
                )
            )
        )
    }

    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        provider: ContentProviderClient,
        syncResult: SyncResult,
    ) {

        val runtime = SyncRuntime(
            account = account,
            authority = authority,
            extras = extras,
            provider = provider
        )

        val combined: SyncOutcome = lazyTasks.value
            .makeType(runtime)

        when (combined) {
            is PushFilter -> {}

            is AccountRetry -> {
                // delayUntil is in seconds, so the next line sets it to the current time in
                // seconds plus 900, fifteen minutes ahead.
                syncResult.stats.numIoExceptions++
                syncResult.delayUntil = System.currentTimeMillis() / 1000 + 900
            }

            is AccountAuthError -> {
                syncResult.stats.numAuthExceptions++
            }

            is AccountFailed -> {
                syncResult.stats.numParseExceptions++
            }
        }
    }
}
