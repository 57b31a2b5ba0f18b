/*
 * Options for the SharedPreferences wait killer set up at app start: the context it works in, and
 * whether it skips the pending-work wait queue and the work run on the main thread.
 */
package com.fenlevel.home.tab.index

import android.content.Context

class WaitKillerOptions {
    @JvmField
    var context: Context? = null

    @JvmField
    var skipWaitQueue: Boolean = false

    @JvmField
    var skipWorkOnMain: Boolean = false
}
