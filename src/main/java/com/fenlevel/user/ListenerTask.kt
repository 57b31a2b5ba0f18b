/*
 * Runnable posted through EventBus that registers a listener after passing it the current user
 * (mode 0), or unregisters it (any other mode).
 */
package com.fenlevel.user

internal class ListenerTask(val listener: AccountListener, val mode: Int) : Runnable {
    override fun run() {
        when(mode) {
            0 -> {
                UserManager.currentUser?.let {
                    listener.onAccountUpdated(it, false)
                }
                // The contains check stops a listener added twice from being notified twice.
                if (!UserManager.listeners.contains(listener)) UserManager.listeners.add(listener)
            }
            else -> {
                UserManager.listeners.remove(listener)
            }
        }
    }
}
