package com.fenlevel.home

/**
 * The worker step of the home screen's start that StartupTaskRunnable kind 1 launches. No code
 * creates that kind, and no caller shows the step's work: kind 1 does nothing here.
 */
class StartupCallback(val kind: Int) : Runnable {
    override fun run() {
    }
}
