/*
 * Bundles one onPerformSync call's account, authority, extras and provider for the tasks.
 */
package app.sync

import android.accounts.Account
import android.content.ContentProviderClient
import android.os.Bundle

data class SyncRuntime(
    val account: Account,
    val authority: String,
    val extras: Bundle,
    val provider: ContentProviderClient?
)
