package com.fenlevel.video

import com.fenlevel.video.adapter.VideoPageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载指定分集的详细信息，并跳转到对应分集播放视图。
 *
 * @param choiceEp 当前选择的分集数据。
 * @param episIndex 目标分集在列表中的索引位置。
 *
 * 逻辑说明：
 * 1. 同步加载指定分集的详细数据。
 * 2. 更新追踪事件，用于埋点统计。
 * 3. 设置 ViewPager 当前页到目标分集索引（关闭平滑滚动效果）。
 * 4. 检查目标分集的 Holder 是否就绪（必要时轮询检测）。
 * 5. 刷新 UI 状态，确保界面与数据一致。
 */
suspend fun VideoActivityViewHolder.loadEpisDetailAndJump(choiceEp: VideoPageData, episIndex: Int) {
    // Details finish loading on the caller's dispatcher before any UI step, so the pager switches
    // to loaded data.
    mVideoViewModel.loadEpisDetailSync(choiceEp)
    // Order on Main: tracking event, page switch without animation, holder check, then UI refresh.
    withContext(Dispatchers.Main) {
        trackingEvent = TrackingEvent("200801", "200800")
        // 切换到目标分集
        layout.forYouLayout.viewPager.setCurrentItem(episIndex, false)
        // 检查目标 Holder 状态，需要时触发后台轮询检测
        checkHolder(episIndex, true)
        activity.refreshUi()
    }
}
