package com.fenlevel.video.adapter

import android.view.View
import com.fenlevel.databinding.ItemEpisodeSetBinding
import com.fenlevel.network.data.EpisItem
import com.tormelin.frame.inflate.AdSlotHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.zone.adapter.AbsRecycleViewAdapter

/**
 * One episode of the player's episode picker (EpisVideoSetDetailAdapter, layout item_episode_set,
 * 2131493317): its number, a lock on a locked episode, and the selected look on the adapter's
 * selected episode.
 * A tap goes to the adapter's item click listener.
 */
class EpisodeSetHolder(stub: AsyncViewStub?) : AdSlotHolder(stub) {
    var asyncInflate: Boolean
        get() = async
        set(value) {
            async = value
        }

    var binding: ItemEpisodeSetBinding? = null

    override fun onCreateBinding(view: View) {
        binding = ItemEpisodeSetBinding.bind(view)
    }

    override fun onBind(view: View?, data: Any?) {
        val item = data as EpisItem? ?: return
        val b = binding ?: return
        b.tvEpisNum.text = item.episNum.toString()
        b.ivLock.visibility = if (item.isLock) View.VISIBLE else View.GONE
        b.root.isSelected = AbsRecycleViewAdapter.isSelected(adapter?.selectedItem, item)
    }
}
