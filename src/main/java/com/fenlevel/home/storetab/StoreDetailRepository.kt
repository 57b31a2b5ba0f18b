/*
 * Loads the rows of one store channel page, a page at a time: storePageAdapterData is the channel,
 * page the server's skipSeries to send next (a refresh starts again at 0). The page comes from
 * video/app/store/channelPage (StoreChannelResp); each of its modules gives a title row and a row
 * of its series, whose kind follows the module's style (H7, H8, else a horizontal shelf).
 * loadStoreData gives (isLastPage, rows) in scope, the screen's lifecycle scope, so that
 * collecting it may touch the views; skipSeries -1 marks the last page.
 */
package com.fenlevel.home.storetab

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.auth.ApiRequestBuilder
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.StoreChannelResp
import com.tormelin.extend.HttpClientHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.ButtonData

class StoreDetailRepository(val context: Context) {
    val scope: CoroutineScope = (context as? FragmentActivity)?.lifecycleScope ?: MainScope()
    var storePageAdapterData: StorePageAdapterData? = null
    var page = 0

    fun loadStoreData(isRefresh: Boolean): Flow<Pair<Boolean, ArrayList<ButtonData>>> = flow {
        if (isRefresh) page = 0
        val builder = ApiRequestBuilder()
        builder.path = "video/app/store/channelPage"
        builder.addParam(storePageAdapterData?.channel?.channelId ?: 0L, "channelId")
        builder.addParam(page, "skipSeries")
        builder.addParam(ApplicationInit.langId, "langId")
        val request = HttpClientHolder.getInstance().newRequest()
        request.dataClass = StoreChannelResp::class.java
        request.paramBuilder = builder
        request.jsonParamBuilder = builder
        request.sync = true
        val data = request.postJson<StoreChannelResp>()?.data ?: return@flow
        val rows = ArrayList<ButtonData>()
        for (module in data.seriesList) {
            val header = module.header ?: continue
            rows.add(ButtonData(header, module, eventId = 1))
            val kind = when (header.style) {
                "H7" -> 7
                "H8" -> 8
                else -> 2
            }
            rows.add(ButtonData(header, module, eventId = kind))
        }
        page = data.skipSeries
        emit((data.skipSeries == -1) to rows)
    }.flowOn(Dispatchers.IO)
}
