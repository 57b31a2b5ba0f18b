/*
 * Fetches series-ending recommendations synchronously, then on the main thread switches to the
 * first recommended series and shows a notice. The request is skipped when currentEpisId is zero
 * or negative, so no switch happens. The page is reached through the weak reference; if it has
 * been collected, everything after the fetch stops, including finishing load-more. Otherwise the
 * optional refresh layout finishes loading more whether or not a switch happened.
 */
package com.fenlevel.video

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormelin.common.CommonUtils
import com.fenlevel.R
import com.fenlevel.network.data.EndRecommendResp
import com.fenlevel.network.data.SeriesVO
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui.DrawableUtils
import app.auth.ApiRequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.startup.ResourceUtils
import java.lang.ref.WeakReference

/**
 * **内部实现函数**
 *
 * 真正执行“获取推荐视频并跳转”逻辑的核心函数。
 * 异步请求推荐数据，并在主线程更新 UI。
 *
 * **参数说明：**
 * @param weak 页面的弱引用对象
 * @param refreshLayout 可选的刷新布局
 *
 * **业务流程：**
 * 1. 判断当前播放集是否合法，若无则跳过推荐请求
 * 2. 同步请求推荐接口获取推荐视频数据
 * 3. 提取推荐视频列表中的首个 `SeriesVO`
 * 4. 在主线程中跳转至推荐视频并显示提示
 * 5. 如有刷新布局，更新其状态
 */
internal suspend fun VideoActivityViewHolder.tryGoToRecommendInternal(
    weak: WeakReference<VideoActivityViewHolder>,
    refreshLayout: RefreshLayout?
) {
    // 请求推荐视频数据
    // 如果无有效剧集 ID，则直接跳过请求
    val recommendVideos: EndRecommendResp? = if (mVideoViewModel.currentEpisId <= 0) null else {
        // 获取视频结束推荐列表（可能为 null）
        val repository = mVideoViewModel.repository
        // The path is built with %s, so a seriesId of 42 gives
        // video/app/series/endingRecommend/42.
        val path = String.format("video/app/series/endingRecommend/%s", repository.seriesId)
        val urlBuilder = ApiRequestBuilder().apply { this.path = path }
        val request = repository.httpClient.newRequest()
        request.responseClass = EndRecommendResp::class.java
        request.urlBuilder = urlBuilder
        request.sync = true
        request.execute() as EndRecommendResp?
    }

    // 解包出第一条推荐数据中的 `SeriesVO`
    val firstOrNull: SeriesVO? = recommendVideos?.data?.firstOrNull()?.seriesVO

    // 切换到主线程更新 UI 或执行跳转逻辑
    withContext(Dispatchers.Main) {
        // 如果宿主页面已不存在，直接取消后续逻辑
        val holder = weak.get() ?: return@withContext

        // Only the first entry's seriesVO is used; an empty list, null data or a null seriesVO
        // means no switch and no notice.
        firstOrNull?.let { recommendVideo ->
            holder.switchSeries(recommendVideo)
            // 提示用户已切换到新剧集
            try {
                // 自定义圆角背景的提示视图
                val view = TextView(activity)
                // The notice is a rounded, semi-transparent black TextView built in code and
                // handed to CommonUtils.postViewMessage.
                view.setText(ResourceUtils.getString(R.string.turn_to_new_series))
                view.setBackground(
                    DrawableUtils.createRoundRectDrawable(
                        ContextCompat.getColor(view.context, R.color.black_opacity_60),
                        0,
                        0,
                        ResourceUtils.getDimension(R.dimen.const_8).toInt()
                    )
                )
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.const_14))
                view.setTextColor(Color.WHITE)
                // Vertical padding comes from const_5 and horizontal padding from const_10,
                // applied as padH left and right and padV top and bottom.
                val padV = ResourceUtils.getDimension(R.dimen.const_5).toInt()
                val padH = ResourceUtils.getDimension(R.dimen.const_10).toInt()
                view.setPadding(padH, padV, padH, padV)
                view.setGravity(Gravity.CENTER)
                CommonUtils.postViewMessage(view)
            } catch (e: Exception) {
                // If building or posting the custom view throws, the same string is shown as a
                // short toast.
                CommonUtils.showShortToast(R.string.turn_to_new_series)
            }
        }

        // 如果存在刷新布局（SmartRefreshLayout），更新其状态
        if (refreshLayout != null) {
            (refreshLayout as SmartRefreshLayout).finishLoadMore()
        }
    }
}
