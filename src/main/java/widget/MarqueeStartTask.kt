/*
 * Starts a marquee on the messages it holds: the first line shows and, with more than one and flip
 * on, the lines flip in turn, each coming in with inAnimId and leaving with outAnimId. When a line
 * has come in, AnimationCallback (kind 2, the marquee) puts up the next one.
 */
package widget

import app.callback2.AnimationCallback
import com.tormelin.widgets.MarqueeView

class MarqueeStartTask(val view: MarqueeView<*>, val inAnimId: Int, val outAnimId: Int, val flip: Boolean) : Runnable {
    override fun run() {
        val messages = view.getMessages()
        if (messages.isEmpty()) return
        view.stopFlipping()
        view.removeAllViews()
        view.clearAnimation()
        view.addView(view.obtainTextView(messages[0]))
        if (flip && messages.size > 1) {
            view.setInAnimation(view.context, inAnimId)
            view.setOutAnimation(view.context, outAnimId)
            view.inAnimation.setAnimationListener(AnimationCallback(view, 2))
            view.startFlipping()
        }
    }
}
