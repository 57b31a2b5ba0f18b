/*
 * Holds a level strip that an AsyncViewStub inflates later. bindViews creates the binding and
 * attaches the adapter and gap decoration, then bindData resets visibleCount and posts
 * DispatchRunnable kind 0 through EventBus to fill the list and the review text. bindData returns
 * silently until bindViews has run, and updateVisibility needs both data and a binding.
 */
package app.binding.items

import app.startup.ResourceUtils
import app.util.CommonUtils
import app.view.cache.EventBus
import android.view.View
import android.view.ViewGroup
import com.tormelin.frame.inflate.ActivityViewStubHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.VideoFloatLevelLayoutBinding
import com.fenlevel.network.data.SeriesKrLevelVO
import com.fenlevel.video.level.VideoLevelAdapter

class VideoLevelHolder(viewStub: AsyncViewStub) : ActivityViewStubHolder(viewStub) {
    private lateinit var binding: VideoFloatLevelLayoutBinding

    var visibleCount = 0
    val levelAdapter = lazy { VideoLevelAdapter(null, requireContext()) }
    private val maxVisibleItems = 3 // 最多显示3个
    /**
     * A new value takes effect only when applyTopMargin runs again, which compares it with the
     * view's current margin.
     */
    var topMarginPx = ResourceUtils.getDimension(2131166524).toInt()

    override fun onViewReady() {
        // viewStub 加载后的回调，可以更新外边距
        applyTopMargin()
    }

    fun applyTopMargin() {
        contentView()?.let { view ->
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            // Skips views whose layout params carry no margins, and avoids a needless
            // requestLayout when the margin already matches.
            if (params != null && params.topMargin != topMarginPx) {
                params.topMargin = topMarginPx
                view.requestLayout()
            }
        }
    }

    /**
     * 强制更新可见性（根据当前数据关联）
     */
    fun updateVisibility() {
        data as SeriesKrLevelVO? ?: return  // 无数据时不更新

        if (!this::binding.isInitialized) {
            return
        }

        // bindData resets visibleCount to 0, so the list shows right after a bind and hides once
        // the count goes above 3.
        val shouldShow = visibleCount <= maxVisibleItems
        CommonUtils.setViewVisible(binding.levelList, shouldShow)
    }

    override fun bindData(view: View, data: Any?) {
        (data as SeriesKrLevelVO?)?.let { item ->
            if (!this::binding.isInitialized) {
                return
            }

            visibleCount = 0
            EventBus.post(DispatchRunnable(0, this, item, binding))

            updateVisibility()
        }
    }

    override fun bindViews(view: View) {
        val b = VideoFloatLevelLayoutBinding.bind(view)

        this.binding = b

        b.levelList.adapter = levelAdapter.value
        b.levelList.addItemDecoration(SimpleHGapItemDecorator(0, ResourceUtils.getDimension(2131166547).toInt(), 0))
    }
}
