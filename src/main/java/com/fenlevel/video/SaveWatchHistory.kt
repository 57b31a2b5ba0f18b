/*
 * Builds a watch-history save request and reads its result as a nullable SaveHistoryRes, then
 * marks the playlist and personal tabs for refresh. One builder supplies both the URL and the
 * header parameters: the view model's currentEpisId as seriesId, plus the episode's id, progress,
 * free flag and episode number. When the result reports a change in online earnings, the personal
 * tab flag is set again and welfare data is refreshed on the main thread.
 */
package com.fenlevel.video

import com.google.android.gms.measurement.internal.a_2
import com.tormelin.extend.HttpClientHolder
import com.fenlevel.home.tab.personal.PersonalTabState as PersonalTabCache
import com.fenlevel.home.tab.personal.PersonalTabState
import com.fenlevel.home.tab.playlist.PlaylistTabState
import com.fenlevel.network.data.EpisItem
import com.fenlevel.network.data.SaveHistoryRes
import com.fenlevel.welfare.WelfareLiveData
import app.auth.ApiRequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存当前播放剧集的观看历史记录。
 *
 * 该方法通过上传观看进度、剧集信息等附加参数，将数据同步至服务器。
 * 保存完成后，会同步更新本地相关状态并刷新依赖数据（如个人中心与播放列表）。
 *
 * @param data  当前播放的剧集实体对象，包含剧集 ID、集数、是否免费等信息。
 * @param progress 当前观看进度。
 */
suspend fun VideoActivityViewHolder.saveWatchHistory(
    data: EpisItem,
    progress: Int
) {
    // 构建上传观看历史的请求参数
    val paramBuilder = ApiRequestBuilder().apply {
        path = "account/app/episHistory/save"
        addParam(mVideoViewModel.currentEpisId, "seriesId")
        addParam(data.episId, "episId")
        addParam(progress, "watchStamp")
        addParam(data.isFree, "isFree")
        addParam(data.episNum, "episNum")
    }

    // 发起网络请求并获取响应结果
    val request = HttpClientHolder.getInstance().newRequest()
    request.responseClass = SaveHistoryRes::class.java
    request.urlBuilder = paramBuilder
    request.headerParamBuilder = paramBuilder
    // The refresh flags below are set even when this is null; only the earnings step depends on
    // it.
    val res = a_2.i(true, request) as SaveHistoryRes?

    // 标记本地存在新的观看记录，需要刷新相关页面
    PlaylistTabState.needRefresh = true
    PersonalTabCache.needRefresh = true

    // 如果在线收益有变化，刷新个人中心状态与福利数据
    if (res != null) {
        if (res.data?.onlineEarnChange == true) {
            withContext(Dispatchers.Main) {
                PersonalTabState.needRefresh = true
                WelfareLiveData.refresh()
            }
        }
    }
}
