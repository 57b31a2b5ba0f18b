/*
 * What one sync task found: Success, or AuthError, Retry or Failed with its reason.
 */
package app.sync

sealed class TaskResult
