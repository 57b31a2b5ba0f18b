/*
 * A page of the for-you feed. The feed tells the page when it is selected or left, when the screen
 * pauses or resumes, whether the pause icon shows, and gives it the shared player view to play in
 * (attachPlayer answers whether the page took it), and when the seek bar of its controls is let go
 * (setDragging).
 */
package com.fenlevel.home.tab.foryou

import android.view.View
import com.fenlevel.player.VideoPlayerView
import com.tormelin.zone.adapter.AbsRecycleViewHolder

abstract class ForYouAdapterViewHolder(view: View) : AbsRecycleViewHolder<VideoActivityViewHolder>(view) {
    open fun onSelected() {}
    open fun onUnselected() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun setPauseIconVisible(visible: Boolean) {}
    open fun attachPlayer(playerView: VideoPlayerView): Boolean = false
    open fun setDragging(dragging: Boolean) {}
}
