package com.fenlevel.dialog

import com.fenlevel.video.adapter.WatchVideoHolder
import java.lang.ref.WeakReference

/**
 * A delayed action on a page that it holds weakly, chosen by kind. Kind 2 hides the watch page's
 * controls.
 */
class WeakRunnable(private val kind: Int, private val ref: WeakReference<*>) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (ref.get() as WatchVideoHolder?)?.hidePanels()
        }
    }
}
