/*
 * Returns Success when AccountManager holds an account of the configured type whose name equals
 * the sync account's name, otherwise AuthError with account_not_found.
 */
package app.sync

import android.accounts.AccountManager
import android.content.Context

class AccountChecker(private val context: Context) {
    fun checkAccount(runtime: SyncRuntime): TaskResult {
        val am = AccountManager.get(context)

        val accounts = am.getAccountsByType(AccountConfig.accountType.value)

        accounts.forEach {
            if (it.name == runtime.account.name) return Success
        }

        return AuthError("account_not_found")
    }
}
