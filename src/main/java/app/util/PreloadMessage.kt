/*
 * A video preload request moved to the main thread: kind 2 starts preloading the url, kind 3
 * cancels it.
 */
package app.util

import com.fenlevel.common.VideoPreloader

class PreloadMessage(val url: String, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> VideoPreloader.startPreload(url)
            3 -> VideoPreloader.cancelPreload(url)
        }
    }
}
