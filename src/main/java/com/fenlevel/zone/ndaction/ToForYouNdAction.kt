/*
 * Routes a toforyou action to the ForYou tab and hands it a series id. shouldUrlLoading passes the
 * id param to updateRelateSeriesIdOnForYou. That method either writes the id into a visible
 * ForYouFragment's view model and reloads it, or parks it in seriesIdFromNdAction. The action then
 * closes activities above MainActivity and selects tab 0. fetchRelateSeriesId reads the parked id
 * once and clears it. toWatchVideoOrForYou either brings VideoPlayerActivity back to the front or
 * sends a toforyou action built by create with an empty id.
 */
package com.fenlevel.zone.ndaction

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.startup.ResourceUtils
import app.startup.StringFormat
import cache.ActivityQuery
import app.view.cache.ActivityStack
import com.facebook.appevents.i
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.account.AdFlowController
import com.fenlevel.home.DeepLinkHelper
import com.fenlevel.home.MainActivity
import com.fenlevel.home.tab.foryou.ForYouFragment
import com.fenlevel.video.VideoPlayerActivity
import callback.TaskCallback

/**
 * 跳转到 ForYou 页面的 ND Action 实现
 *
 * ND action 属性说明：
 * - type: toforyou
 * - id: 剧集 ID
 */
class ToForYouNdAction: NdAction2() {
    override fun getActionType(): String = "toforyou"

    override fun shouldUrlLoading(view: WebView?, entity: NdActionEntity, handler: TaskCallback?): Int {
        // The id is handled before the stack is trimmed and the tab changes, so the fragment
        // lookup sees whatever page is current when the action arrives.
        updateRelateSeriesIdOnForYou(entity.getParam("id"))
        //结束 MainActivity 之上的页面，并切换到第一个标签
        MainActivity.instance?.let {
            ActivityStack.getInstance().finishUntil(MainActivity::class.java)
            it.selectTab(0)
            i.s(it)
        }
        return 0
    }

    companion object {
        const val ND_ACTION_STR = "ndaction:toforyou(id=%s)"

        private var seriesIdFromNdAction: String? = null

        @JvmStatic
        fun create(id: String): String {
            // The id is encoded before it is placed in the pattern, so the result keeps the form
            // ndaction:toforyou(id=...).
            return StringFormat.formatSafe(ND_ACTION_STR, null, NdAction.encode(id))
        }

        @JvmStatic
        fun fetchRelateSeriesId(): String? {
            val retValue = seriesIdFromNdAction
            seriesIdFromNdAction = null
            return retValue
        }
        /**
         * 如果已经找到目标页面，就让 VideoPlayerActivity 回到前台，否则跳转到 ForYou 页面
         */
        @JvmStatic
        fun toWatchVideoOrForYou(context: Context) {
            // If the query finds an activity, everything above VideoPlayerActivity is finished.
            // Otherwise a toforyou action with an empty id is sent, but only when the context is
            // an Activity.
            val activity: Activity? = ActivityQuery(
                ActivityStack.getInstance(), ActivityStack.defaultStack,
                AdFlowController(12)
            ).find() as Activity?
            if (activity != null) {
                ActivityStack.getInstance().finishUntil(VideoPlayerActivity::class.java)
            } else if (context is Activity) {
                ResourceUtils.sendEvent(context, create(""))
            }
        }
        private fun updateRelateSeriesIdOnForYou(videoId: String?) {
            if (c_2.g(videoId)) {
                return
            }
            // Cleared first so an id parked by an earlier action does not survive once a newer id
            // is applied directly to the page.
            seriesIdFromNdAction = null
            //直接找到 ForYou 页面，让他跳转到对应的剧集
            var pageFragment: Fragment? = MainActivity.instance?.let { DeepLinkHelper.findCurrentFragment(it) }
            if (pageFragment is ForYouFragment) {
                pageFragment.viewModel?.let {
                    it.seriesId = videoId
                    it.reload()
                }
            } else { //把视频ID 缓存起来
                seriesIdFromNdAction = videoId
            }
        }
    }

}
