/*
 * Relays each gesture callback from a GestureDetector to the d5 delegate, after calling nd.a with
 * the tag "AdGestureLayout" and the callback's name. Most overrides return the delegate's result.
 * onSingleTapConfirmed returns the base class result instead, and onLongPress also raises the flag
 * b on the layout.
 */
package ad.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.kwai.network.sign.d5
import com.kwai.network.sign.nd
import com.kwai.network.feature.reward.kwai.view.AdGestureLayout

internal class AdGestureListener(private val layout: AdGestureLayout, private val delegate: d5) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        nd.a("AdGestureLayout", "onSingleTapUp")
        return delegate.onSingleTapUp(e)
    }


    override fun onDoubleTap(e: MotionEvent): Boolean {
        nd.a("AdGestureLayout", "onDoubleTap")
        return delegate.onDoubleTap(e)
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        nd.a("AdGestureLayout", "onFling")
        return delegate.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        nd.a("AdGestureLayout", "onScroll")
        return delegate.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        nd.a("AdGestureLayout", "onLongPress")
        // The layout's flag is set before the delegate runs, and nothing in this listener resets
        // it.
        layout.b = true
        delegate.onLongPress(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        nd.a("AdGestureLayout", "onSingleTapConfirmed")
        delegate.onSingleTapConfirmed(e)

        // The delegate's result is dropped here, and SimpleOnGestureListener's default returns
        // false.
        return super.onSingleTapConfirmed(e)
    }


}
