/*
 * The player events of the for-you feed, for its page holder held weakly. Progress moves the
 * playing page's seek bar (unless the user holds it); at the end of a preview the feed goes on to
 * the next page, or plays the last one again.
 */
package com.fenlevel.home.tab.foryou

import android.os.Bundle
import app.player.PlayEventListener
import java.lang.ref.WeakReference

class RecommendDismissListener(val ref: WeakReference<ForYouFragmentViewHolder>) : PlayEventListener {

    override fun onPlayProgress(bundle: Bundle?) {
        bundle ?: return
        val holder = ref.get() ?: return
        val progress = bundle.getInt("EVT_PLAY_PROGRESS")
        val duration = bundle.getInt("EVT_PLAY_DURATION")
        (holder.currentHolder as? ForYouAdapterSerialViewHolder)?.followPanel?.binding?.seekBar?.let {
            if (!it.isPressed) {
                it.max = duration
                it.progress = progress
            }
        }
    }

    override fun onPlayEnd() {
        val holder = ref.get() ?: return
        val pager = holder.binding.vivShopList
        val next = pager.currentItem + 1
        if (next < holder.adapter.itemCount) {
            pager.setCurrentItem(next, true)
        } else {
            holder.playPosition(pager.currentItem)
        }
    }
}
