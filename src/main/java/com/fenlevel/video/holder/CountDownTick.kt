package com.fenlevel.video.holder

import java.lang.ref.WeakReference

/** Adds one second of watch time while the holder is still alive. */
internal fun countDownTick(
    weak: WeakReference<VideoFloatEarnCashHolder>,
    holder: VideoFloatEarnCashHolder
) {
    // Nothing is counted once the weakly held holder has been collected.
    weak.get()?.let {
        holder.watchTime++
        holder.updateCountDown(false)
    }
}
