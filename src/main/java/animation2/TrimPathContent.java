/*
 * Wraps a trim-path model's start, end and offset values as float keyframe animations. It
 * registers them with the host drawable so they advance with its progress, and it listens to all
 * three so that any change is forwarded to its own listeners. Code that reads the three public
 * trim fields can register through addListener to learn when those values have moved.
 */
package animation2;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import animation.FloatAnimation;
import animation.KeyframeAnimation;
import animation.ProgressListener;
import model.AnimatableValue;
import shape.TrimPathModel;
import ui.anim.AnimatedDrawableHost;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, ProgressListener {
    public final boolean hidden;
    public final ShapeTrimPath.Type shapeType;
    public final FloatAnimation startTrim;
    public final FloatAnimation endTrim;
    public final FloatAnimation offsetTrim;
    /**
     * Raw list of ProgressListener entries with no duplicate filtering, so a listener added twice
     * is notified twice.
     */
    public final ArrayList listeners = new ArrayList();

    public TrimPathContent(AnimatedDrawableHost animatableObject, TrimPathModel trimPath) {
        this.hidden = trimPath.hidden;
        this.shapeType = (ShapeTrimPath.Type) trimPath.type;
        KeyframeAnimation startValue = trimPath.start.createAnimation();
        FloatAnimation startAnimation = (FloatAnimation) startValue;
        this.startTrim = startAnimation;
        KeyframeAnimation endValue = ((AnimatableValue) trimPath.end).createAnimation();
        FloatAnimation endAnimation = (FloatAnimation) endValue;
        this.endTrim = endAnimation;
        KeyframeAnimation offsetValue = ((AnimatableValue) trimPath.offset).createAnimation();
        FloatAnimation offsetAnimation = (FloatAnimation) offsetValue;
        this.offsetTrim = offsetAnimation;
        // The same KeyframeAnimation objects that were cast above are registered, so the host's
        // progress updates change exactly the values exposed in startTrim, endTrim and offsetTrim.
        animatableObject.addAnimation(startValue);
        animatableObject.addAnimation(endValue);
        animatableObject.addAnimation(offsetValue);
        startValue.addListener(this);
        endValue.addListener(this);
        offsetValue.addListener(this);
    }

    public final void addListener(ProgressListener progressListener) {
        this.listeners.add(progressListener);
    }

    @Override
    public final void onValueChanged() {
        // Forward the change to every registered listener
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ProgressListener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
    }
}
