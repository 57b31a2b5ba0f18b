package com.fenlevel.dialog

/**
 * The state of the ad-unlock progress dialog that the player reads: whether it is showing, and
 * whether its countdown is paused (while the unlock ad is away).
 */
class AdUnlockProgressDialog {
    companion object {
        @JvmField
        var isShowing = false

        @JvmField
        var isPaused = false
    }
}
