/*
 * Marks a part that is registered to hear of state changes: the for-you feed among
 * FollowStateManager.followListeners (follow state of series), and the observer that the app
 * registers with the pay library at start, which hands it its results (onCommonInterface).
 */
package com.fenlevel.common

interface StateObserver {
    /** The payment module's result for this observer (CommonInterfaceManager.CommonInterfaceID); by default it does nothing. */
    fun onCommonInterface(interfaceId: Int, data: Any?) {
    }
}

/** The observer that the app registers with the pay library at start (ApplicationInit, id 1). */
fun StateObserver(): StateObserver = object : StateObserver {}
