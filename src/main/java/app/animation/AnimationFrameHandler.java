/*
 * Runs the animation frame loop on a Handler, using the per-thread lists kept as statics on
 * Animator2. Message 0 starts every pending animation and moves it into the running list; message
 * 1 is a plain frame tick, and any other message is ignored. Each frame promotes delayed
 * animations whose first frame time has passed. It then advances every running animation with
 * animationFrame and finishes those that report completion. If scheduling is on and anything is
 * still running or delayed, it posts another message 1 after whatever is left of the frame delay.
 */
package app.animation;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public final class AnimationFrameHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        ArrayList animations = (ArrayList) Animator2.animations.get();
        ArrayList activeAnimations = (ArrayList) Animator2.activeAnimations.get();
        // Whether another frame should be scheduled at the end of this one.
        boolean scheduleNext;
        int what = msg.what;
        if (what != 0) {
            if (what != 1) {
                return;
            }
            scheduleNext = true;
        } else {
            ArrayList pendingAnimations = (ArrayList) Animator2.pendingAnimations.get();
            // On a start message, another frame is posted only if the running and delayed lists
            // were both empty on entry; otherwise this message ends without posting one.
            scheduleNext = animations.size() <= 0 && activeAnimations.size() <= 0;
            // The list is copied and cleared before the starts, so an animation queued during
            // startAnimation lands in the emptied list and is handled by the next pass of this
            // loop.
            while (pendingAnimations.size() > 0) {
                ArrayList pendingCopy = (ArrayList) pendingAnimations.clone();
                pendingAnimations.clear();
                int numPendingAnimations = pendingCopy.size();
                for (int i = 0; i < numPendingAnimations; ++i) {
                    Animator2 anim = (Animator2) pendingCopy.get(i);
                    anim.startAnimation();
                    ((ArrayList) Animator2.animations.get()).add(anim);
                }
            }
        }
        // One timestamp serves all animations in this frame so they advance in step; the time
        // spent on the frame is later subtracted from the next delay.
        long currentTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        ArrayList readyAnims = (ArrayList) Animator2.readyAnimations.get();
        ArrayList endingAnims = (ArrayList) Animator2.endingAnimations.get();
        int numAnims = activeAnimations.size();
        int i;
        for (i = 0; i < numAnims; ++i) {
            Animator2 anim = (Animator2) activeAnimations.get(i);
            // The first frame that sees a delayed animation only records firstFrameTime, and
            // promotion happens on a later frame. Example: first seen at 1000, next frame at 1010
            // gives timeInQueue 10, so startTime becomes 1000.
            if (!anim.started) {
                anim.started = true;
                anim.firstFrameTime = currentTime;
            } else {
                long timeInQueue = currentTime - anim.firstFrameTime;
                if (timeInQueue > 0) {
                    anim.startTime = currentTime - timeInQueue;
                    anim.playState = 1;
                    readyAnims.add(anim);
                }
            }
        }
        // Promotion runs as a separate pass after the scan, because removing from activeAnimations
        // while walking it by index would shift its elements.
        int numReadyAnims = readyAnims.size();
        if (numReadyAnims > 0) {
            for (i = 0; i < numReadyAnims; ++i) {
                Animator2 anim = (Animator2) readyAnims.get(i);
                anim.startAnimation();
                ((ArrayList) Animator2.animations.get()).add(anim);
                // Setting endPending is what makes finishAnimation later call onAnimationEnd on
                // the listeners.
                anim.endPending = true;
                activeAnimations.remove(anim);
            }
            readyAnims.clear();
        }
        numAnims = animations.size();
        i = 0;
        // The index is managed by hand in case animationFrame removes the animation from the list.
        // If the size shrinks, i stays put so the element that slid into place is not skipped, and
        // the removed animation is dropped from the ending list. Example: three animations, the
        // second removes itself, so the old third is processed next at index 1.
        while (i < numAnims) {
            Animator2 anim = (Animator2) animations.get(i);
            if (anim.animationFrame(currentTime)) {
                endingAnims.add(anim);
            }
            if (animations.size() == numAnims) {
                ++i;
            } else {
                --numAnims;
                endingAnims.remove(anim);
            }
        }
        // Animations are finished only after the whole pass, because finishAnimation removes them
        // from the list the loop above walks.
        if (endingAnims.size() > 0) {
            for (i = 0; i < endingAnims.size(); ++i) {
                Animator2 anim = (Animator2) endingAnims.get(i);
                anim.finishAnimation();
            }
            endingAnims.clear();
        }
        if (scheduleNext) {
            if (!animations.isEmpty() || !activeAnimations.isEmpty()) {
                // The delay is frameDelay minus the work done in this frame, floored at zero: 4 ms
                // of work gives 6 ms, and 15 ms of work gives 0.
                long delay = Math.max(0, Animator2.frameDelay - (AnimationUtils.currentAnimationTimeMillis() - currentTime));
                sendEmptyMessageDelayed(1, delay);
            }
        }
    }
}
