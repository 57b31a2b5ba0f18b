/*
 * Turns touches on one view into GestureCallback events: taps, double taps, long-press start and
 * end, and horizontal drags. The constructor installs itself as the view's touch listener. onTouch
 * records the down point, marks a drag once horizontal movement passes the touch slop and
 * outweighs vertical movement, and ends drags and long presses on up or cancel. It then passes
 * each event to a GestureDetector whose callbacks are the overrides here. Single taps are posted
 * 300 ms later on the main thread so that a double tap can cancel them.
 */
package ui.gesture

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewConfiguration
import kotlin.math.abs

class TouchGestureHandler(
    private val view: View,
    val context: Context,
    var listener: GestureCallback?
) : SimpleOnGestureListener(), OnTouchListener {

    init {
        view.setOnTouchListener(this)
    }

    private val gestureDetector = GestureDetector(context, this)
    private val handler = Handler(Looper.getMainLooper())

    //单击回调的延迟时长
    private val singleTapDelayMillis = 300L
    /**
     * One shared Runnable, so removeCallbacks in onDoubleTap matches the instance posted by
     * onSingleTapUp.
     */
    private val singleTapRunnable by lazy {
        Runnable {
            listener?.onSingleTap()
        }
    }

    //滑动阈值
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    //滑动手指
    private var activePointerId = -1

    //按下位置
    private var downX = -1

    private var downY = -1
    //长按中
    private var longPressed = false
    //滑动中
    private var scrolling = false

    override fun onDoubleTap(e: MotionEvent): Boolean {
        handler.removeCallbacks(singleTapRunnable)
        listener?.onDoubleTap()
        return true
    }

    /**
     * Returning true makes the detector report the down as handled, so onTouch returns true and
     * the view keeps receiving the rest of the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        longPressed = true
        listener?.onLongPressStart()
        super.onLongPress(e)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Reports only after onTouch has decided the move is a horizontal drag, giving the down x
        // and the current x rather than the step distance.
        if (scrolling) {
            e1?.let {
                listener?.onScrolling(it.x, e2.x)
                val parent = view.parent
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        handler.postDelayed(singleTapRunnable, singleTapDelayMillis)
        return true
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            val copyEvent = MotionEvent.obtain(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    activePointerId = copyEvent.getPointerId(0)
                    // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 12.6 becomes
                    // 13.
                    downX = (copyEvent.x + 0.5f).toInt()
                    downY = (copyEvent.y + 0.5f).toInt()
                }

                MotionEvent.ACTION_MOVE -> {
                    val pointerIndex = copyEvent.findPointerIndex(activePointerId)
                    if (pointerIndex >= 0) {
                        val x = (copyEvent.getX(pointerIndex) + 0.5f).toInt()
                        val y = (copyEvent.getY(pointerIndex) + 0.5f).toInt()
                        // Example with a slop of 8 and a down at (100, 100): a move to (110, 104)
                        // starts a drag, but a move to (110, 120) does not. Once set, scrolling
                        // stays true until up or cancel.
                        if (abs((x - downX).toDouble()) > touchSlop) {
                            if (abs((x - downX).toDouble()) > abs((y - downY).toDouble())) {
                                val parent = view.parent
                                parent?.requestDisallowInterceptTouchEvent(true)
                                scrolling = true
                            }
                        }
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (copyEvent.action == MotionEvent.ACTION_UP || copyEvent.action == MotionEvent.ACTION_CANCEL) {
                        if (scrolling){
                            listener?.onScrollEnd()
                        }
                        scrolling = false
                        val parent = view.parent
                        parent.requestDisallowInterceptTouchEvent(false)
                        if (longPressed) {
                            longPressed = false
                            listener?.onLongPressEnd()
                        }
                    }
                }

                else -> {}
            }

            return gestureDetector.onTouchEvent(copyEvent)
        }
        return false
    }
}
