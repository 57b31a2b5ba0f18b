/*
 * Clicks in the episode detail sheet, chosen by kind: 0 an episode, which the player jumps to and
 * the sheet closes; 1 the close button; 2 a page of episodes, which becomes the selected page and
 * fills the episode grid. The clicked item is the row's TAG_ITEM_OBJECT tag.
 */
package app.callback

import android.view.View
import app.episode.data.TitlePageData
import com.fenlevel.R
import com.fenlevel.network.data.EpisItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ListenerLambda(private val dialog: EpisDetailDialog2, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val item = view.getTag(R.id.TAG_ITEM_OBJECT) as? EpisItem
                if (item != null && dialog.callback.jumpToEpisode(item)) dialog.close()
            }
            1 -> dialog.close()
            2 -> {
                val page = view.getTag(R.id.TAG_ITEM_OBJECT) as? TitlePageData
                if (page != null) {
                    dialog.titleAdapter.setSelectItem(page)
                    dialog.titleAdapter.notifyDataSetChanged()
                    dialog.detailAdapter.setDataArray(page.dataList)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
