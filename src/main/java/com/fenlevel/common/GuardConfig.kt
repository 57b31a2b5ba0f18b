package com.fenlevel.common

/**
 * The native crash guard's configuration: the signals that it watches (SIGILL, SIGABRT, SIGBUS,
 * SIGFPE, SIGSEGV), which AdFlowController.onReceiveNativeCrash is told of.
 */
object GuardConfig {
    @JvmField
    val config: IntArray = intArrayOf(4, 6, 7, 8, 11)
}
