/*
 * Work that follows the selection of a for-you page, posted by its page holder, chosen by kind.
 * Kind 0 fetches the subtitles of the episode that the page at index plays (downloadSubTitle hands
 * them to the player if that episode still plays).
 */
package com.fenlevel.home.tab.foryou

import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PageSelectedTask(val holder: ForYouFragmentViewHolder, val index: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (index !in 0 until holder.adapter.itemCount) return
                val episVO = holder.adapter.getItem(index).series?.episVO ?: return
                if (episVO.subtitles.isEmpty()) return
                holder.parentFragment.lifecycleScope.launch(Dispatchers.IO) {
                    holder.downloadSubTitle(episVO.episIdStr, episVO.subtitles, WeakReference(holder))
                }
            }
        }
    }
}
