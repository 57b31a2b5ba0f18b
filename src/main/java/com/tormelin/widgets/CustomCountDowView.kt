/*
 * A countdown shown as HH:MM:SS. start (or startCountDown) runs it for a number of milliseconds,
 * ticking every refreshTime ms; the listener hears the start and each tick, the last at zero, and
 * then the end (startCountdown).
 * Hidden owners remove countDownRunnable and call resumeTick when shown again.
 */
package com.tormelin.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import countdown.CountDownListener
import java.util.Locale

class CustomCountDowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var countDownListener: CountDownListener? = null

    /** Milliseconds between ticks. */
    var refreshTime: Int = 1000

    var isRunning = false
        private set

    /** The pending tick while the countdown runs. */
    var countDownRunnable: Runnable? = null
        private set

    val tickRunnable: Runnable?
        get() = countDownRunnable

    private var endTime = 0L

    fun start(millis: Long) {
        countDownRunnable?.let { removeCallbacks(it) }
        endTime = SystemClock.elapsedRealtime() + millis
        isRunning = true
        countDownListener?.onStart(this)
        val tick = Runnable { tick() }
        countDownRunnable = tick
        tick()
    }

    fun startCountDown(millis: Long) {
        start(millis)
    }

    /** Ticks again at once, after the owner removed the pending tick while hidden. */
    fun resumeTick() {
        val tick = countDownRunnable ?: return
        removeCallbacks(tick)
        tick.run()
    }

    fun setTimeBgWidth(width: Int) {
        minWidth = width
    }

    private fun tick() {
        val left = (endTime - SystemClock.elapsedRealtime()).coerceAtLeast(0)
        val seconds = (left + 999) / 1000
        text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        if (left == 0L) {
            isRunning = false
            countDownRunnable = null
        } else {
            countDownRunnable?.let { postDelayed(it, refreshTime.toLong()) }
        }
        countDownListener?.onTick(this)
        if (left == 0L) countDownListener?.startCountdown(this)
    }

    override fun onDetachedFromWindow() {
        countDownRunnable?.let { removeCallbacks(it) }
        super.onDetachedFromWindow()
    }
}
