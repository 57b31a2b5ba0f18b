/*
 * The app's small posted steps under this name (its own code in the library's package, as i and
 * DispatchRunnable beside it), chosen by kind with two slots:
 * 5   the ad config arrived (after consent where it is asked): the candidate's ads load, while
 *     the activity is there;
 * 11  the player's quit ad is closed: the player, if still there, records the close and finishes;
 * 13  the watch page's activity float is shown: its exposure is reported;
 * 15  a welfare task row whose bonus is ready to claim: the welfare model claims it.
 * Kinds 6 (coin exchange) and 16 (extra task report) are not written yet.
 */
package com.facebook.appevents

import com.fenlevel.advertise.AdCandidate
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.databinding.LayoutVideoWatchPageItemBinding
import com.fenlevel.video.VideoActivityViewHolder
import com.fenlevel.video.adapter.WatchVideoHolder
import com.fenlevel.welfare.WelfareTaskHolder
import com.fenlevel.welfare.WelfareViewModel
import java.lang.ref.WeakReference

class k_2(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            5 -> if ((a as WeakReference<*>).get() != null) AdvertisePrepareHelper.startLoad(b as AdCandidate?, false)
            11 -> ((b as WeakReference<*>).get() as VideoActivityViewHolder?)?.recordCloseAndFinish()
            13 -> (a as WatchVideoHolder).trackClickEvent((b as LayoutVideoWatchPageItemBinding).actPagerFloatIm, true)
            15 -> (a as WelfareTaskHolder).watchTask?.let { (b as WelfareViewModel).getOnlineEarn(it) }
        }
    }
}
