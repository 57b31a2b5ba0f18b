package com.fenlevel.video.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference

/**
 * Touches on a watch page's view, the page held weakly, chosen by kind. Kind 0 is the thin
 * progress bar, which shows only while the controls are hidden: a tap on it shows them (until
 * they hide again) instead of seeking.
 */
class WeakTouchListener(private val holderRef: WeakReference<WatchVideoHolder>, private val kind: Int) :
    View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                if (event.action == MotionEvent.ACTION_UP) holderRef.get()?.run { scheduleHideControls(); showPanels() }
                true
            }
            else -> false
        }
    }
}
