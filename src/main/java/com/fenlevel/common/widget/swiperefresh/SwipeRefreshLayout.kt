/*
 * Touch handling and layout share state: onInterceptTouchEvent claims a downward drag only while
 * the content is at its top and no refresh runs. onTouchEvent then moves the spinner with the
 * finger and fills its arc. On release, setRefreshing either slides the spinner to restingOffset
 * through moveListener or calls reset. targetOffsetTop is where onLayout places the spinner on
 * each layout pass.
 */
package com.fenlevel.common.widget.swiperefresh

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.callback2.AnimationCallback
import swipe.ResultListener

/**
 * Pull to refresh around one content view (the web page). Pulling down while the content is at its
 * top draws a spinner in from above; released far enough, it moves to its resting place and
 * refreshes: when that move ends (AnimationCallback), the spinner turns and, for a refresh started
 * by the user, the refresh listener's page reloads. refreshing = false takes the spinner away.
 */
class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {
    private val density = resources.displayMetrics.density
    /**
     * At density 2 these are an 80 px spinner and a 128 px resting top.
     */
    private val circleDiameter = (40 * density).toInt()
    private val restingOffset = (64 * density).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    val progressDrawable = CircularProgressDrawable(context)
    val circleView = ImageView(context)

    /** The spinner's top, kept while it rests. */
    var targetOffsetTop = -circleDiameter

    /** Set when the user started the refresh, so the listener is told. */
    var shouldNotify = false
    var refreshListener: ResultListener? = null

    private var dragStartY = -1f
    private var dragging = false
    private val moveListener = AnimationCallback(this, 1)

    private var refreshingState = false

    /**
     * Setting this from code passes notify = false, so only a refresh the user pulled for reaches
     * the listener.
     */
    var refreshing: Boolean
        get() = refreshingState
        set(value) = setRefreshing(value, false)

    init {
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT)
        progressDrawable.setColorSchemeColors(Color.DKGRAY)
        circleView.setImageDrawable(progressDrawable)
        circleView.setBackgroundColor(Color.WHITE)
        circleView.visibility = View.GONE
        addView(circleView)
    }

    fun setOnRefreshListener(listener: ResultListener?) {
        refreshListener = listener
    }

    private fun setRefreshing(refresh: Boolean, notify: Boolean) {
        // Repeating the current state returns here, so a running slide is not restarted and
        // shouldNotify keeps its value.
        if (refreshingState == refresh) return
        refreshingState = refresh
        shouldNotify = notify
        if (refresh) {
            circleView.visibility = View.VISIBLE
            moveCircleTo(restingOffset)
        } else {
            reset()
        }
    }

    /** Takes the spinner away and puts it back above the top. */
    fun reset() {
        circleView.clearAnimation()
        progressDrawable.stop()
        circleView.visibility = View.GONE
        // offsetTopAndBottom takes a delta; moving by -circleDiameter - top leaves the top at
        // -circleDiameter, just above view.
        circleView.offsetTopAndBottom(-circleDiameter - circleView.top)
        targetOffsetTop = circleView.top
    }

    private fun moveCircleTo(end: Int) {
        val start = circleView.top
        val move = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // From -80 to 128, halfway through (interpolated 0.5), the top is -80 + 104 = 24.
                val top = start + ((end - start) * interpolatedTime).toInt()
                circleView.offsetTopAndBottom(top - circleView.top)
            }
        }
        move.duration = 200
        move.interpolator = DecelerateInterpolator()
        move.setAnimationListener(moveListener)
        // Cancels any slide still running, so only one animation drives the spinner's top.
        circleView.clearAnimation()
        circleView.startAnimation(move)
    }

    /**
     * The spinner is the first child (added in init), so the content is the first other child.
     */
    private fun content(): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== circleView }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // canScrollVertically(-1) is true while the content can still scroll up, so the gesture
        // stays with the content.
        if (!isEnabled || refreshing || content()?.canScrollVertically(-1) == true) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStartY = ev.y
                dragging = false
            }
            // dragStartY starts at -1, so a move with no down seen never starts a drag.
            MotionEvent.ACTION_MOVE -> if (dragStartY >= 0 && ev.y - dragStartY > touchSlop) {
                dragging = true
                circleView.visibility = View.VISIBLE
                // The arc is shown faint, at 76 of 255 alpha, while it is pulled.
                progressDrawable.alpha = 76
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(ev)
        // The finger's travel past the slop is halved. With a slop of 16, a 300 px travel gives
        // (300 - 16) / 2 = 142.
        val pulled = (ev.y - dragStartY - touchSlop) / 2
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // With 142 at density 2: top = 142 - 80 = 62, capped at 2 × 128 = 256.
                val top = (pulled - circleDiameter).toInt().coerceAtMost(restingOffset * 2)
                circleView.offsetTopAndBottom(top - circleView.top)
                // 142 / (128 + 80) ≈ 0.68 of the arc, capped at 0.8.
                progressDrawable.setStartEndTrim(0f, (pulled / (restingOffset + circleDiameter)).coerceAtMost(0.8f))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Refresh needs pulled > 208 at density 2, a travel over 432 px past the start. A
                // cancel always resets.
                if (ev.actionMasked == MotionEvent.ACTION_UP && pulled > restingOffset + circleDiameter) {
                    setRefreshing(true, true)
                } else {
                    reset()
                }
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth - paddingLeft - paddingRight
        val height = measuredHeight - paddingTop - paddingBottom
        content()?.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        val circleSpec = MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY)
        circleView.measure(circleSpec, circleSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        content()?.let { it.layout(paddingLeft, paddingTop, paddingLeft + it.measuredWidth, paddingTop + it.measuredHeight) }
        // The spinner is centred horizontally and set at targetOffsetTop, whatever the padding.
        val left = (measuredWidth - circleDiameter) / 2
        circleView.layout(left, targetOffsetTop, left + circleDiameter, targetOffsetTop + circleDiameter)
    }
}
