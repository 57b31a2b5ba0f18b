package com.fenlevel.video

import dispatch.KindedRunnable

/**
 * Run off the main thread after a rewarded ad of the player, chosen by kind: 1 asks again whether
 * the series' inter-screen ads are now removed (page type 1), as the view model's ad load does.
 */
class RefreshTask(private val viewModel: VideoViewModel, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> KindedRunnable(viewModel, 1, 9).run()
        }
    }
}
