/*
 * The app's small posted steps under this name (its own code in the library's package, as i and
 * DispatchRunnable beside it), chosen by kind with two slots:
 * 11  the player's quit ad is closed: the player, if still there, records the close and finishes;
 * 13  the watch page's activity float is shown: its exposure is reported.
 * Other callers' kinds (5, 6, 15, 16) are theirs to add.
 */
package com.facebook.appevents

import com.fenlevel.databinding.LayoutVideoWatchPageItemBinding
import com.fenlevel.video.VideoActivityViewHolder
import com.fenlevel.video.adapter.WatchVideoHolder
import java.lang.ref.WeakReference

class k_2(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            11 -> ((b as WeakReference<*>).get() as VideoActivityViewHolder?)?.recordCloseAndFinish()
            13 -> (a as WatchVideoHolder).trackClickEvent((b as LayoutVideoWatchPageItemBinding).actPagerFloatIm, true)
        }
    }
}
