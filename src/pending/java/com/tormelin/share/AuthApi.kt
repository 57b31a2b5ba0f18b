/*
 * Third-party sign-in: asks a platform (ShareTypes' codes, 901 Facebook, …) for its account and
 * hands the answer to the listener.
 */
package com.tormelin.share

import android.app.Activity

interface AuthApi {
    fun getPlatformInfo(activity: Activity, platform: Int, listener: ShareListener)
}
