/*
 * Holds the asynchronous main-thread handler that MainThreadHelper builds, for tasks that must not
 * wait behind layout passes.
 */
package app.exception

import android.os.Handler

class AdContainerState(val handler: Handler)
