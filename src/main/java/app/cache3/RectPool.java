/*
 * Collects recycled Rects in two unbounded lists, chosen by calling thread: the main thread
 * appends without locking, and other threads append under the shared list's lock.
 */
package app.cache3;

import android.graphics.Rect;

import java.util.LinkedList;

public abstract class RectPool {
    public static void recycle(Rect rect) {
        if (MainThread.mainLooper.isCurrentThread()) {
            mainThreadRects.add(rect);
            return;
        }

        synchronized (sharedRects) {
            sharedRects.add(rect);
        }
    }

    public static final LinkedList sharedRects = new LinkedList();
    public static final LinkedList mainThreadRects = new LinkedList();
}
