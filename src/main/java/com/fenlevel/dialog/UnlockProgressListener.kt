package com.fenlevel.dialog

/** Told when the ad-unlock progress shows and hides. */
interface UnlockProgressListener {
    fun onUnlockProgressShow()

    fun onUnlockProgressHide()
}
