/*
 * Prepares the reset value in the caller's context, then, on the main dispatcher, hides the
 * BaseActivity waiting indicator if showWait is set and passes the value to onResult.
 */
package com.tormelin.frame.fragment

import callback.CacheListener
import com.tormelin.frame.activity.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun executeAsyncWorkLaunch(apiCall: CacheListener, showWait: Boolean, fragment: BaseAsyncFragment<*>) {
    val resetCall = apiCall.doInBackground()

    withContext(Dispatchers.Main) {
        if (showWait) {
            val activity = fragment.attachedActivity
            if (activity is BaseActivity) {
                activity.hideWaiting()
            }
        }
        apiCall.onResult(resetCall)
    }
}
