package com.fenlevel.video

import advertise.AdCallback
import advertise.AdError2
import advertise.AdInfo
import advertise.AdUnit

/**
 * Hears the interstitial that a video page shows between episodes (kind 2): a show that fails
 * leaves the page free to try again.
 */
class VideoHolderCallback(private val holder: WeakVideoHolder, private val kind: Int) : AdCallback,
    com.fenlevel.video.AdCallback {
    override fun onReady(advertise: AdUnit) {
    }

    override fun onFailed(error: AdError2) {
        if (kind == 2) {
            holder.dismissed = false
        }
    }

    override fun onClicked(data: AdInfo) {
    }

    /** The player's ad action is over (tryShowAd); the page's dismissed flag keeps it to one show. */
    override fun onAdFinished() {
    }
}
