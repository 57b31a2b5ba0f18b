/*
 * Sync-level success: every task passed, so the run records nothing.
 */
package app.sync

object PushFilter : SyncOutcome()
