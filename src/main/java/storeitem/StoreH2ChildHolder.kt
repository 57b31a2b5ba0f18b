/*
 * Binds a small-cover series item and lets the activity's shared player move into its cover area.
 * bindViews sets the small cover type and clips the coverAndVideo container to a matching outline.
 * bindData fills the cover and name from the series. attachPlayerToCover fetches the player holder
 * from a BaseActivity and moves its view into this container when the series has top episodes.
 */
package storeitem

import android.graphics.Rect
import android.view.View
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.ItemViewStubHolder
import com.fenlevel.BaseActivity
import com.fenlevel.common.view.StoreCoverView
import com.fenlevel.databinding.StoreH2ChildItemLayoutBinding
import com.fenlevel.network.data.Series

class StoreH2ChildHolder(stub: AsyncViewStub) : ItemViewStubHolder(stub) {
    var binding:StoreH2ChildItemLayoutBinding?=null
    override fun bindData(itemView: View, data: Any?) {
        val series=data as Series?
        val binding=binding
        if (binding!=null && series!=null){
            // A series without a seriesVO leaves the views as they were.
            val seriesVO = series.seriesVO ?: return
            binding.cover.bindSeries(seriesVO)
            binding.seriesName?.text=seriesVO.seriesName
        }
    }

    /**
     * Returns without change if there is no binding or no top episodes, the context is not a
     * BaseActivity, or the holder lacks a player or player view.
     */
    override fun attachPlayerToCover() {
        val binding = binding ?: return
        val episodes = (data as Series).seriesVO?.topEpisList
        if (episodes.isNullOrEmpty()) return
        val context = binding.root.context
        if (context !is BaseActivity) return
        val holder = context.getPlayerHolder()
        val container = binding.coverAndVideo
        if (episodes.isNullOrEmpty() || holder.player == null) return
        val playerView = holder.playerView ?: return
        val parent = playerView.parent
        // A floating player is only taken over when its centre lies inside this cover.
        if (holder.isFloating) {
            // visRect is the container's on-screen rectangle. For example, if the floating window
            // is centred at (540, 900) and the cover spans x 100..400, the centre is outside the
            // cover. The player then stays floating and is detached only if this container
            // currently holds it.
            val visRect = Rect()
            container.getGlobalVisibleRect(visRect)
            val centerX = holder.floatingBounds.centerX().toInt()
            val centerY = holder.floatingBounds.centerY().toInt()

            if (!visRect.contains(centerX, centerY)) {
                if (parent == container) {
                    holder.detach()
                }
                return
            }
        }
        // The player moves only when it sits in another parent. In that case the episode list is
        // copied, the view is detached, added here and attached again. Calling this again while
        // the player is already here does nothing, so the view is never added twice.
        if (parent != container) {
            holder.episodes = ArrayList(episodes)
            holder.detach()
            container.addView(playerView)
            holder.attach()
        }
    }

    override fun bindViews(root: View) {
        binding=StoreH2ChildItemLayoutBinding.bind(root).apply {
            val type=StoreCoverView.CoverType.COVER_TYPE_SMALL
            cover.setCoverType(type)
            coverAndVideo.setClipToOutline(true)
            coverAndVideo.outlineProvider=CoverOutlineProvider(type)
        }
    }
}
