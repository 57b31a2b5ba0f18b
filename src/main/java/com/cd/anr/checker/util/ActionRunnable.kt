/*
 * Runs a block on the thread that it is posted to; kind 1 is the collector's start work.
 */
package com.cd.anr.checker.util

class ActionRunnable(private val block: () -> Unit, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> block()
        }
    }
}
