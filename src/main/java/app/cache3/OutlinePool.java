/*
 * Pools Outline objects in two unbounded lists: one touched only from the main thread without
 * locking, and one shared by other threads under its own lock. obtain takes the oldest outline
 * from the caller's pool or creates one; outlines are handed back as recycled, with no reset here.
 */
package app.cache3;

import android.graphics.Outline;

import java.util.LinkedList;

public abstract class OutlinePool {
    public static final LinkedList sharedOutlines = new LinkedList();
    public static final LinkedList mainThreadOutlines = new LinkedList();

    public static Outline obtain() {
        Outline outline = null;
        if (!MainThread.mainLooper.isCurrentThread()) {
            synchronized (OutlinePool.sharedOutlines) {
                if (!OutlinePool.sharedOutlines.isEmpty()) {
                    outline = (Outline) OutlinePool.sharedOutlines.remove(0);
                }
            }
        } else if (!mainThreadOutlines.isEmpty()) {
            outline = (Outline) mainThreadOutlines.remove(0);
        }
        return outline == null ? new Outline() : outline;
    }

    public static void recycle(Outline outline) {
        if (MainThread.mainLooper.isCurrentThread()) {
            mainThreadOutlines.add(outline);
            return;
        }

        synchronized (sharedOutlines) {
            sharedOutlines.add(outline);
        }
    }
}
