/*
 * Keeps up to five video preloads running through the player SDK's preload manager, tracked by url
 * in preloadTasks. Requests from other threads are posted to the main thread as a PreloadMessage,
 * so these entry points change the map only on the main thread.
 */
package com.fenlevel.common

import ads.facebook.DataResolverHolder
import analytics.Logger
import androidx.collection.ArrayMap
import app.util.PreloadMessage
import app.view.cache.EventBus
import app.cache3.MainThread
import com.fenlevel.ApplicationInit
import com.tencent.rtmp.TXPlayInfoParams
import com.tencent.rtmp.downloader.TXVodPreloadManager
import web.link.LinkOpener

/**
 * 视频预加载工具类
 */
object VideoPreloader {

    /**
     * 最大预加载任务数量
     */
    private const val maxPreloadCount = 5
    private val preloadManager: TXVodPreloadManager = TXVodPreloadManager.getInstance(ApplicationInit.appContext)
    /**
     * Maps each url to the task ID returned by startPreload. The map is used to skip duplicate
     * urls and to choose a task to stop when the limit is reached.
     */
    private val preloadTasks = ArrayMap<String, Int>()

    /**
     * 取消预加载
     * @param url 预加载视频的URL
     */
    fun cancelPreload(url: String) {
        try {
            if (MainThread.looper.isCurrentThread()) {
                // The url's entry is removed from the map and its running preload is stopped.
                val taskId = preloadTasks.remove(url)
                if (taskId != null) {
                    preloadManager.stopPreload(taskId)
                }
            } else {
                EventBus.post(PreloadMessage(url, 3))
            }
        } catch (e: Exception) {
            Logger.reportCrash(5, e)
        }
    }

    /**
     * 预加载视频
     * @param url 视频播放地址
     */
    fun preloadVideo(url:String?) {

        if (url.isNullOrEmpty()) {
            return
        }

        if (MainThread.looper.isCurrentThread()) {
            startPreload(url)
        } else {
            // 通过消息机制在主线程执行预加载
            EventBus.post(PreloadMessage(url, 2))
        }
    }
    fun startPreload(url: String) {
        // A url that is already tracked is ignored until cancelPreload removes it.
        if (preloadTasks.containsKey(url)) {
            // 该视频地址已经在预加载列表中
            return
        }

        // 限制最大预加载任务数量
        if (preloadTasks.size >= maxPreloadCount) {
            try {
                // ArrayMap orders entries by key hash, so index 0 is not necessarily the oldest
                // task. Its preload is stopped and its entry dropped before the new one is added,
                // which keeps the count at five.
                val taskId = preloadTasks.removeAt(0)!!
                preloadManager.stopPreload(taskId)
            } catch (e: Exception) {
                Logger.reportCrash(5, e)
            }
        }
        val playInfo = TXPlayInfoParams(url)
        playInfo.setHeaders(DataResolverHolder.resolveHeaders(url))
        val listener = LinkOpener(url, false)
        // The preload manager is given the url, 3.0f, a preferred resolution of 1920*1080 and a
        // LinkOpener listener for this url. The returned task ID is stored under the url.
        val taskID = preloadManager.startPreload(url, 3.0f, (1920*1080).toLong(), listener)
        preloadTasks[url] = taskID
    }
}
