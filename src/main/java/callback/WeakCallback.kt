package callback

import app.util2.AppUtils
import com.fenlevel.home.history.HistoryListActivity
import com.fenlevel.network.data.LatestWatch
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import java.lang.ref.WeakReference

/**
 * A list row's click, handed on by kind to the page that the reference holds weakly (a page that
 * is gone gets nothing). Kind 7: the watch-history page opens the row's series in the player,
 * at the episode last watched (watchNum counts from 1, the player's index from 0).
 */
class WeakCallback(val kind: Int, val reference: WeakReference<*>) {
    fun onItemClick(holder: AbsRecycleViewHolder<*>) {
        when (kind) {
            7 -> {
                val activity = reference.get() as? HistoryListActivity ?: return
                val watch = holder.data as? LatestWatch ?: return
                AppUtils.startVideoPlayer(activity, watch.seriesId, watch.watchNum - 1, null, null, watch.activityLink, false)
            }
        }
    }
}
