/*
 * App-wide state of the home start: delayed is set once the delayed start task has found its
 * activity or given up waiting for it.
 */
package com.fenlevel.home

object AppState {
    @JvmField
    var delayed: Boolean = false
}
