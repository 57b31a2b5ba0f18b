/*
 * The base of the pay screens: the app's BaseActivity, with the waiting overlay as its loading
 * state and a hook to let go of what the screen holds when it is destroyed.
 */
package com.ralmetix.app

open class BaseActivity : com.tormelin.frame.activity.BaseActivity() {
    fun showLoading(labelResId: Int) {
        showWaiting(labelResId)
    }

    /** Lets go of the screen's requests and listeners; called when it is destroyed. */
    open fun releaseResources() {
        hideWaiting()
    }
}
