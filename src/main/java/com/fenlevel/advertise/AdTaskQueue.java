/*
 * Holds a tag and a public history stack. Building one stores the tag, then schedules a
 * HideWaitingTask bound to this queue through CoroutineRunner.
 */
package com.fenlevel.advertise;

import app.webview.HideWaitingTask;

import com.tormelin.frame.kotlin.CoroutineRunner;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdTaskQueue {
    public final Stack history = new Stack<>();
    public final String tag;

    static {
        new CopyOnWriteArrayList<>();
    }

    public AdTaskQueue(String str) {
        new ArrayList<>();
        new CopyOnWriteArrayList<>();
        // The tag is assigned before the task is scheduled, so the task can already read it.
        this.tag = str;
        CoroutineRunner.run(null, new HideWaitingTask(this, 17));
    }
}
