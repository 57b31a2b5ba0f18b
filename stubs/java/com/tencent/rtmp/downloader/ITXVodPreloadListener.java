/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry here): what the preload
 * manager reports about one preload task.
 */
package com.tencent.rtmp.downloader;

public interface ITXVodPreloadListener {
    void onComplete(int taskId, String url);

    void onError(int taskId, String url, int code, String msg);
}
