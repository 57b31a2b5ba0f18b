/*
 * Marks a part that is registered to hear of state changes: the for-you feed among
 * FollowStateManager.followListeners (follow state of series), and the observer that the app
 * registers with the pay library at start. It names no call: each registry tells its observers
 * apart by their class.
 */
package com.fenlevel.common

interface StateObserver
