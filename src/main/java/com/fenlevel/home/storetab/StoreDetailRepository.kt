/*
 * Loads the rows of one store channel page, a page at a time: storePageAdapterData is the channel,
 * page the next page to load (a refresh starts again at 0). loadStoreData gives (isLastPage, rows)
 * in scope, the screen's lifecycle scope, so that collecting it may touch the views.
 * The code names no backend path for a channel's rows (StoreChannelResp has none), so no request is
 * made: each load answers the last page with no rows, which ends the refresh and load-more
 * indicators.
 */
package com.fenlevel.home.storetab

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.ButtonData

class StoreDetailRepository(val context: Context) {
    val scope: CoroutineScope = (context as? FragmentActivity)?.lifecycleScope ?: MainScope()
    var storePageAdapterData: StorePageAdapterData? = null
    var page = 0

    fun loadStoreData(isRefresh: Boolean): Flow<Pair<Boolean, ArrayList<ButtonData>>> = flow {
        if (isRefresh) page = 0
        emit(true to ArrayList<ButtonData>())
    }
}
