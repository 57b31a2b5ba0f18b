/*
 * The pages of the for-you feed (VideoActivityViewHolder): series pages (type 0) and ad cards
 * (type 1). The page holder of the feed is held weakly; its ad cache is the pool that recycled ad
 * cards give their ads back to (listener).
 */
package com.fenlevel.home.tab.foryou

import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.callback.MultiPurposeListener
import com.fenlevel.player.VideoPlayerView
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import java.lang.ref.WeakReference

class ForYouAdapter(
    val fragmentHolder: WeakReference<ForYouFragmentViewHolder>,
    val activity: FragmentActivity,
    val playerView: Lazy<VideoPlayerView>,
    val displayMetrics: DisplayMetrics,
) : AbsRecycleViewAdapter<VideoActivityViewHolder, ForYouAdapterViewHolder>(activity) {

    val listener: MultiPurposeListener get() = fragmentHolder.get()?.adCache ?: MultiPurposeListener()

    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): ForYouAdapterViewHolder {
        val page = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return if (viewType == 1) ForYouAdapterAdViewHolder(page, this) else ForYouAdapterSerialViewHolder(page, fragmentHolder)
    }
}
