/*
 * Builds one of two objects for a player view, chosen by kind. Kind 0 gives a looping float
 * animator from 0 to 1, returned unstarted. Any other kind creates a square image, attaches it to
 * the player view's bottom-start corner with a click handler, and returns it. As a Function0, it
 * can be handed to callers that invoke it only when the object is first needed.
 */
package app.player

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.search.ClickListenerWrapper
import app.dialog.AnimatorUpdateHandler
import app.startup.ResourceUtils
import app.util.CommonUtils
import java.lang.ref.WeakReference

class PlayerViewFactory(
    @JvmField val playerView: VideoPlayerView,
    @JvmField val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Each call builds a new animator, and its update handler reaches the binding only
                // through a weak reference.
                val fastForwardAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 1200L
                    addUpdateListener(AnimatorUpdateHandler(3, playerView, WeakReference(playerView.fastForwardBinding)))
                    repeatCount = ValueAnimator.INFINITE
                }
                return fastForwardAnim
            }
            else -> {
                val videoReplayBtn = ImageView(playerView.context).apply {
                    val size = ResourceUtils.getDimension(2131165968).toInt()
                    val margin = ResourceUtils.getDimension(2131166569).toInt()

                    // The view is added first so that it takes these params; the margin edits
                    // after this change the same params it is laid out with.
                    playerView.addView(this, FrameLayout.LayoutParams(size, size).apply {
                        gravity = Gravity.START or Gravity.BOTTOM
                    })

                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margin
                    }
                    CommonUtils.setMarginStart(this, margin)
                    setOnClickListener(ClickListenerWrapper(playerView, 16))
                }
                return videoReplayBtn
            }
        }
    }

}
