/*
 * One Animation.AnimationListener serves three views, chosen by [layoutId]: 0 for a
 * BaseDownUpActivity, 1 for a SwipeRefreshLayout and any other value for a MarqueeView. thisRef
 * must be that type, or the casts throw. Start and end callbacks pair up: the activity's animating
 * flag is true between them, and the marquee's enabled flag is set on start and cleared on end.
 * Repeats do nothing.
 */
package app.callback2

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import app.router.TaskDispatcher
import com.tormelin.frame.activity.BaseDownUpActivity
import com.tormelin.widgets.MarqueeView
import com.fenlevel.common.widget.swiperefresh.SwipeRefreshLayout
import com.fenlevel.zone.CDWebViewActivity
import swipe.ResultListener

/** Animation listener for several views; [layoutId] picks which one [thisRef] is. */
class AnimationCallback(@JvmField val thisRef: KeyEvent.Callback?, @JvmField val layoutId: Int) : Animation.AnimationListener {

    @JvmName(name = "ignoreStart")
    private fun ignoreStart(animation: Animation?) = Unit

    @JvmName(name = "ignoreCancel")
    private fun ignoreCancel(animation: Animation?) = Unit

    @JvmName(name = "ignoreRepeat")
    private fun ignoreRepeat(animation: Animation?) = Unit

    /**
     * Each branch finishes the state change that onAnimationStart began for the same layoutId.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (this.layoutId != 0) {
            if (this.layoutId != 1) {
                val marqueeView: MarqueeView<*> = this.thisRef as MarqueeView<*>
                val marqueeView2: MarqueeView<*> = this.thisRef as MarqueeView<*>
                // Advances to the next message and wraps. With 3 messages, position 2 becomes 3,
                // which is not below size, so it resets to 0. messages must be non-empty, because
                // get is read right after the wrap.
                marqueeView.currentPosition = marqueeView.currentPosition + 1
                val marqueeView3: MarqueeView<*> = this.thisRef as MarqueeView<*>
                if (marqueeView2.currentPosition >= marqueeView3.getMessages().size) {
                    val marqueeView4: MarqueeView<*> = this.thisRef as MarqueeView<*>
                    marqueeView4.currentPosition = 0
                }
                val marqueeView5: MarqueeView<*> = this.thisRef as MarqueeView<*>
                val msg: Any? = marqueeView5.getMessages().get(marqueeView5.currentPosition)
                val marqueeView6: MarqueeView<*> = this.thisRef as MarqueeView<*>
                val itemView: View = marqueeView6.obtainTextView(msg)
                // The text view is added only when it has no parent, since adding a view that
                // already has one throws IllegalStateException.
                if (itemView.parent == null) {
                    val marqueeView7: MarqueeView<*> = this.thisRef as MarqueeView<*>
                    marqueeView7.addView(itemView)
                }
                val marqueeView8: MarqueeView<*> = this.thisRef as MarqueeView<*>
                // Clearing enabled lets the next start run without being cancelled.
                marqueeView8.enabled = false
            } else {
                val swipeRefreshLayout2: SwipeRefreshLayout = this.thisRef as SwipeRefreshLayout
                // While still refreshing, the spinner is made fully opaque (alpha 255) and
                // started.
                if (swipeRefreshLayout2.refreshing) {
                    val swipeRefreshLayout3: SwipeRefreshLayout = this.thisRef as SwipeRefreshLayout
                    swipeRefreshLayout3.progressDrawable.setAlpha(255)
                    val swipeRefreshLayout4: SwipeRefreshLayout = this.thisRef as SwipeRefreshLayout
                    swipeRefreshLayout4.progressDrawable.start()
                    val swipeRefreshLayout5: SwipeRefreshLayout = this.thisRef as SwipeRefreshLayout
                    // When notification is wanted and a listener exists, the listener must be a
                    // TaskDispatcher wrapping a CDWebViewActivity. The page reloads only if it is
                    // not already loading and has a non-empty current URL, with the refresh
                    // indicator turned off first.
                    if (swipeRefreshLayout5.shouldNotify) {
                        val listener: ResultListener? = swipeRefreshLayout5.refreshListener
                        if (listener != null) {
                            val dispatcher: TaskDispatcher = listener as TaskDispatcher
                            val webViewActivity: CDWebViewActivity = dispatcher.target as CDWebViewActivity
                            if (!webViewActivity.isPageLoading() && !TextUtils.isEmpty(webViewActivity.lastUrl)) {
                                webViewActivity.binding.refreshLayout.refreshing = false
                                webViewActivity.loadUrl(webViewActivity.lastUrl)
                            }
                        }
                    }
                    // Stores the circle view's current top in targetOffsetTop.
                    val swipeRefreshLayout7: SwipeRefreshLayout = this.thisRef as SwipeRefreshLayout
                    val swipeRefreshLayout8: SwipeRefreshLayout = this.thisRef as SwipeRefreshLayout
                    swipeRefreshLayout7.targetOffsetTop = swipeRefreshLayout8.circleView.getTop()
                } else {
                    val swipeRefreshLayout9: SwipeRefreshLayout = this.thisRef as SwipeRefreshLayout
                    // No longer refreshing, so the layout is reset.
                    swipeRefreshLayout9.reset()
                }
            }
        } else {
            // animating is cleared before onPostRun, so code run from there sees the animation as
            // finished.
            val baseDownUpActivity: BaseDownUpActivity = this.thisRef as BaseDownUpActivity
            baseDownUpActivity.animating = false
            BaseDownUpActivity.onPostRun(baseDownUpActivity)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
        if (this.layoutId != 0) {
            if (this.layoutId != 1) {
                val marqueeView: MarqueeView<*> = this.thisRef as MarqueeView<*>
                // A start while the flag is still set cancels the new animation, which must then
                // be non-null; the flag is set either way.
                if (marqueeView.enabled) {
                    animation!!.cancel()
                }
                marqueeView.enabled = true
            }
        } else {
            val baseDownUpActivity: BaseDownUpActivity = this.thisRef as BaseDownUpActivity
            baseDownUpActivity.animating = true
        }
    }
}
