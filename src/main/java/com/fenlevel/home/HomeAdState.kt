/*
 * State of the ad that holds back opening a video from home: whether it is on screen, and the
 * open action that waits for its reward (run once, then cleared).
 */
package com.fenlevel.home

object HomeAdState {
    @JvmField
    var isAdShowing: Boolean = false

    @JvmField
    var pendingOpenAction: Runnable? = null
}
