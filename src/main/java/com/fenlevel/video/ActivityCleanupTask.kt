/*
 * Runs one of two jobs chosen by kind. With kind 0 it asks the weakly held view holder to update
 * gold for its current index. Any other kind treats the reference as a VideoPlayerActivity and,
 * unless the isActivityFinishedOrDestroyed check returns true for it, finishes every other player
 * page on the activity stack. If the referent has been collected, kind 0 does nothing.
 */
package com.fenlevel.video

import android.app.Activity
import app.view.cache.ActivityStack
import java.lang.ref.WeakReference
import java.util.Stack

class ActivityCleanupTask(
    val kind: Int,
    val holderRef: WeakReference<Any?>?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (holderRef?.get() as VideoActivityViewHolder?)?.let {
                it.onGoldUpdated(it.currentIndex)
            }

            else -> {
                val self = holderRef?.get() as VideoPlayerActivity?

                if (!com.facebook.appevents.g_2.isActivityFinishedOrDestroyed(self)) {
                    val stack = ActivityStack.instance()
                    // Walks from the top of the stack down; with a count of 0 the range is empty
                    // and nothing is finished.
                    for (index in (0..stack.count - 1).reversed()) {
                        // A failed lookup, for example when the stack shrank during the loop,
                        // gives null, and that index is skipped.
                        val stackActivity = try {
                            (ActivityStack.instance().items as Stack<*>).elementAt(index)
                        } catch (e: Exception) {
                            null
                        } as? Activity

                        // The comparison with self keeps the current page alive while other player
                        // pages are closed.
                        if (stackActivity is VideoPlayerActivity && stackActivity != self) {
                            // 堆栈中除当前页面外的播放页面, 统一销毁
                            stackActivity.finish()
                        }
                    }
                }
            }
        }
    }
}
