package com.fenlevel.common

/**
 * Main-thread work for a PlayerHolder: kind 0 registers it with its screen's lifecycle; kind 1
 * plays or pauses it by whether its view is shown after a layout pass.
 */
class HolderRunnable(private val holder: PlayerHolder, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> holder.activity.lifecycle.addObserver(holder)
            else -> holder.checkVisible()
        }
    }
}
