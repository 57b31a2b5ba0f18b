package com.fenlevel.home.tab.personal

import com.fenlevel.home.tab.playlist.loadPlayListPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the first page of the user's list and shows it in the personal tab's list panel, unless
 * the fragment has gone meanwhile.
 */
suspend fun tryLoadMyListData(fragment: PersonalFragment, holder: PersonalMyListViewHolder) {
    val resp = loadPlayListPage(1)
    withContext(Dispatchers.Main) {
        if (fragment.isAdded) holder.bindData(resp)
    }
}
