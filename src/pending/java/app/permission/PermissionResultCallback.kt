/*
 * A runtime permission request in flight: when it was made, and what to run once it is answered.
 */
package app.permission

class PermissionResultCallback(val requestTime: Long, val callback: Runnable?)
