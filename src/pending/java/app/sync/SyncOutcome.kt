/*
 * How a whole sync run ended, as SyncAdapter reports it to the sync manager: PushFilter when every
 * task passed, else AccountRetry, AccountAuthError or AccountFailed.
 */
package app.sync

sealed class SyncOutcome
