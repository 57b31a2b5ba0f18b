/*
 * Keeps the feed's pager from taking a drag that starts on the seek bar: while a finger is down
 * the parents may not intercept; the seek bar itself handles the touch.
 */
package com.fenlevel.home.tab.foryou

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class ProgressTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> v.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
