package com.fenlevel.dialog

import com.fenlevel.splash.SimpleSplashFragment
import java.lang.ref.WeakReference

/**
 * A time limit on a page that it holds weakly, chosen by kind. Kind 1 is the splash: when its ad
 * data has not come in time, it goes on with the fallback strategy (requestOpenScreen(true)).
 */
class TimeoutRunnable(private val kind: Int, private val ref: WeakReference<*>) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (ref.get() as SimpleSplashFragment?)?.requestOpenScreen(true)
        }
    }
}
