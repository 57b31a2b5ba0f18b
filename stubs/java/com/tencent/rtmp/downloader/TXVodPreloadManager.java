/*
 * Stand-in for the Tencent LiteAV player SDK's preload manager (not served by any registry here):
 * the stand-in player plays nothing, so there is nothing to fetch ahead; each started task
 * completes on the main looper unless it is stopped first.
 */
package com.tencent.rtmp.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public final class TXVodPreloadManager {
    private static TXVodPreloadManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> tasks = new SparseArray<>();
    private int nextTaskId = 1;

    private TXVodPreloadManager() {
    }

    public static synchronized TXVodPreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new TXVodPreloadManager();
        }
        return instance;
    }

    public int startPreload(String url, float preloadSizeMb, long preferredResolution, ITXVodPreloadListener listener) {
        int taskId = nextTaskId++;
        Runnable done = () -> {
            tasks.remove(taskId);
            if (listener == null) {
                return;
            }
            if (url == null || url.isEmpty()) {
                listener.onError(taskId, url, -1, "no url");
            } else {
                listener.onComplete(taskId, url);
            }
        };
        tasks.put(taskId, done);
        handler.post(done);
        return taskId;
    }

    public void stopPreload(int taskId) {
        Runnable task = tasks.get(taskId);
        if (task != null) {
            tasks.remove(taskId);
            handler.removeCallbacks(task);
        }
    }
}
