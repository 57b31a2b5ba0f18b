/*
 * Loads a subtitle through httpService, then switches to the main thread and applies it only if
 * the weakly held view holder still exists.
 */
package com.fenlevel.home.tab.foryou

import android.text.TextUtils

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ForYouFragmentViewHolder.downloadSubTitle(episId: String, url: String?, holderRes: WeakReference<ForYouFragmentViewHolder>) {
    val dto = httpService.loadEncryptedContent(episId, url ?: return)
    // A null result ends the call without touching the player.
    dto ?: return
    withContext(Dispatchers.Main) {
        holderRes.get()?.apply {
            playerView.apply {
                // only apply the subtitle if the player still expects this source
                val source = dto.source
                // A result whose source no longer equals subTitleDownloadUrl is dropped, so a late
                // reply for an earlier url cannot overwrite the current subtitle.
                if (!TextUtils.isEmpty(source) && source == subTitleDownloadUrl) {
                    subtitleData = dto
                    removeSubtitleViews()
                }
            }
        }
    }
}
