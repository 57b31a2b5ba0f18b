package com.fenlevel.video

import android.os.Build

/**
 * Posted after a picture-in-picture play (1) or pause (0): rebuilds the PiP params, so that the
 * middle button follows the new play state.
 */
class AdContainerState(private val controller: PipController, private val playing: Int) : Runnable {
    override fun run() {
        if (controller.pipActive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            controller.activity.setPictureInPictureParams(controller.buildPipParams().build())
        }
    }
}
