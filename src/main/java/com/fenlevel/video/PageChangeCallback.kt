package com.fenlevel.video

import com.tormelin.zone.adapter.creator.widget.OnPageChangeCallBack2
import java.lang.ref.WeakReference

/**
 * 视频页面切换回调
 *
 * 当页面发生切换时触发，
 * 负责通知视图持有者播放对应页面的视频。
 *
 * @param holderRef 视图持有者的弱引用。
 */
class PageChangeCallback(val holderRef: WeakReference<VideoActivityViewHolder>) :
    OnPageChangeCallBack2() {

    /**
     * 页面被选中时触发回调
     *
     * @param position 当前选中的页面索引。
     */
    override fun onPageChanged(position: Int) {
        // Once the holder has been collected, page changes are silently ignored. The flag is true
        // because the change came from the pager.
        holderRef.get()?.playVideo(position, needCallPageChange = true)
    }
}
