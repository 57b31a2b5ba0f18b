/*
 * A touch on the small watch-progress bar opens the seek panel and hands the touch on to its seek
 * bar, so dragging there seeks like dragging the seek bar (SeekBarListener closes the panel).
 */
package com.fenlevel.home.tab.foryou

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.fenlevel.databinding.ForYouControlLayoutBinding

class ViewTouchListener(
    val controller: ForYouSeriesHolder,
    val binding: ForYouControlLayoutBinding
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) controller.setPanelVisible(true)
        val forwarded = MotionEvent.obtain(event)
        forwarded.setLocation(event.x * binding.seekBar.width / v.width.coerceAtLeast(1), binding.seekBar.height / 2f)
        binding.seekBar.dispatchTouchEvent(forwarded)
        forwarded.recycle()
        return true
    }
}
