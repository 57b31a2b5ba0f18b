/*
 * Holds the state of a property animation and the per-thread registries (running, pending,
 * delayed, ending, ready) that AnimationFrameHandler works through. animationFrame turns the time
 * into a fraction of the duration and runs it through the interpolator. It then maps that value
 * across each holder's keyframes and writes the result to the target through a setter object, a
 * property or a reflected method. finishAnimation removes the animation from the running, pending
 * and delayed lists and fires end listeners when endPending is set. cancel does the same, but only
 * for an animation that is running or queued.
 */
package app.animation;

import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BaseInterpolator;
import animator.ValuesHolder;

import com.fenlevel.video.holder.HolderAnimationListener;

import evaluator.ValueEvaluator;
import mathutil.NumberHelper;
import property.ValueProperty;
import threads.ListThreadLocal;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class Animator2 extends BaseAnimator
{
  public static final ThreadLocal animationHandler = new ThreadLocal<>();

  /**
   * Animations advanced on every frame by the handler.
   */
  public static final ListThreadLocal animations;
  /**
   * Animations waiting to be started when the handler gets message 0.
   */
  public static final ListThreadLocal pendingAnimations;
  /**
   * Delayed animations that the handler promotes into the running list.
   */
  public static final ListThreadLocal activeAnimations;
  /**
   * Scratch list filled and cleared within a single frame.
   */
  public static final ListThreadLocal endingAnimations;
  public static final ListThreadLocal readyAnimations;
  public static final AccelerateDecelerateInterpolator defaultInterpolator = new AccelerateDecelerateInterpolator();
  /**
   * Target spacing between frames in milliseconds, reduced by the time the frame itself took.
   */
  public static final long frameDelay = 10L;
  public boolean initialized;
  public long startTime;
  /**
   * A negative value means the delay has already been applied; animationFrame uses it once and
   * then sets it to -1.
   */
  public long startDelay;
  public long duration;
  public BaseInterpolator interpolator;
  /**
   * When it is non-negative, the animation ends at fraction 1. When it is negative, each overrun
   * adds the completed iterations and the animation repeats until the count reaches zero or more.
   */
  public int iterationCount = 0;
  /**
   * 0 means the animation has not begun, so the next frame sets startTime. animationFrame advances
   * both 1 and 2.
   */
  public int playState = 0;
  public boolean started = false;
  /**
   * Only when this is true does finishAnimation notify the end listeners.
   */
  public boolean endPending = false;
  public long firstFrameTime;
  public ArrayList updateListeners;
  public ValuesHolder[] values;
  public HashMap valuesByName;

  // Advances the animation to the given time and applies the values; returns true once it has finished.
  public final boolean animationFrame(long currentTime) {
    // On the first frame startTime is set back by startDelay. Example: at time 1000 with a delay
    // of 200, startTime is 800, so the first frame already sits 200 ms in.
    if (this.playState == 0) {
      this.playState = 1;
      long delay = this.startDelay;
      if (delay < 0L) {
        this.startTime = currentTime;
      } else {
        this.startTime = currentTime - delay;
        this.startDelay = -1L;
      }
    }
    int state = this.playState;
    boolean done = false;
    if (state == 1 || state == 2) {
      long duration = this.duration;
      float fraction;
      // Example: startTime 1000, duration 400 and current time 1300 give 0.75. A duration of zero
      // or less jumps straight to 1.
      if (duration > 0L) {
        fraction = (float) (currentTime - this.startTime) / duration;
      } else {
        fraction = 1.0F;
      }
      if (fraction >= 1.0F) {
        if (this.iterationCount >= 0) {
          // Overshoot is clamped, so a late frame at 1.2 still applies the end value.
          fraction = Math.min(fraction, 1.0F);
          done = true;
        } else {
          ArrayList listeners = this.listeners;
          if (listeners != null) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
              ((HolderAnimationListener) this.listeners.get(i)).getClass();
            }
          }
          // Example: iterationCount -1 with fraction 1.25 becomes 0, the fraction becomes 0.25 and
          // startTime moves forward one duration, so the next overrun ends the animation.
          this.iterationCount += (int) fraction;
          fraction %= 1.0F;
          this.startTime += this.duration;
          done = false;
        }
      } else {
        done = false;
      }
      // The cast requires every subclass that reaches this point to be a TargetAnimator; the
      // interpolator, holders and target are read from it.
      TargetAnimator animator = (TargetAnimator) this;
      float interpolated = animator.interpolator.getInterpolation(fraction);
      int length = animator.values.length;
      for (int i = 0; i < length; i++) {
        ValuesHolder holder = animator.values[i];
        KeyframeValues keyframes = holder.keyframes;
        ArrayList frames = keyframes.frames;
        int count = keyframes.count;
        float value;
        compute: {
          // With two keyframes, the first value and the delta are cached once through the
          // firstTime flag. Example: 10 to 30 at interpolated 0.25 gives 15 when there is no
          // evaluator.
          if (count == 2) {
            if (keyframes.firstTime) {
              keyframes.firstTime = false;
              keyframes.firstValue = ((ValueKeyframe) frames.get(0)).value;
              keyframes.deltaValue = (keyframes.lastValue = ((ValueKeyframe) frames.get(1)).value) - keyframes.firstValue;
            }
            ValueEvaluator evaluator = keyframes.evaluator;
            if (evaluator == null) {
              float firstValue = keyframes.firstValue;
              value = keyframes.deltaValue * interpolated + firstValue;
            } else {
              value = ((Number) evaluator.evaluate(interpolated, keyframes.firstValue, keyframes.lastValue)).floatValue();
            }
          } else if (interpolated <= 0.0F) {
            ValueKeyframe prev = (ValueKeyframe) frames.get(0);
            ValueKeyframe next = (ValueKeyframe) frames.get(1);
            float prevValue = prev.value;
            float nextValue = next.value;
            float prevFraction = prev.fraction;
            float intervalFraction = (interpolated - prevFraction) / (next.fraction - prevFraction);
            ValueEvaluator evaluator = keyframes.evaluator;
            value = evaluator == null ? NumberHelper.blend(nextValue, prevValue, intervalFraction, prevValue)
                    : ((Number) evaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
          } else if (!(interpolated >= 1.0F)) {
            ValueKeyframe prev = (ValueKeyframe) frames.get(0);
            int index = 1;
            while (index < count) {
              ValueKeyframe next = (ValueKeyframe) frames.get(index);
              float nextFraction = next.fraction;
              if (interpolated < nextFraction) {
                float prevFraction = prev.fraction;
                float intervalFraction = (interpolated - prevFraction) / (nextFraction - prevFraction);
                float prevValue = prev.value;
                float nextValue = next.value;
                ValueEvaluator evaluator = keyframes.evaluator;
                value = evaluator == null ? NumberHelper.blend(nextValue, prevValue, intervalFraction, prevValue)
                        : ((Number) evaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
                break compute;
              }
              index++;
              prev = next;
            }
            // The scan found no later keyframe, so the last keyframe's value is used.
            count--;
            value = ((ValueKeyframe) frames.get(count)).value;
          } else {
            // At 1 or above it extrapolates from the last two keyframes. Example: fractions 0.5
            // and 1 at 1.1 give an intervalFraction of 1.2.
            ValueKeyframe prev = (ValueKeyframe) frames.get(count - 2);
            count--;
            ValueKeyframe next = (ValueKeyframe) frames.get(count);
            float prevValue = prev.value;
            float nextValue = next.value;
            float prevFraction = prev.fraction;
            float intervalFraction = (interpolated - prevFraction) / (next.fraction - prevFraction);
            ValueEvaluator evaluator = keyframes.evaluator;
            value = evaluator == null ? NumberHelper.blend(nextValue, prevValue, intervalFraction, prevValue)
                    : ((Number) evaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
          }
        }
        // Every value is computed first and applied to the target in the next loop.
        holder.animatedValue = value;
      }
      ArrayList updateListeners = animator.updateListeners;
      if (updateListeners != null && updateListeners.size() > 0) {
        animator.updateListeners.get(0).getClass();
        throw new ClassCastException();
      }
      // For each holder, the floatSetter is tried first, then the property, then the reflected
      // setter. setterArgs is reused and its slot 0 is overwritten each frame; a reflection
      // failure is logged and the remaining holders are still applied.
      int holderCount = animator.values.length;
      for (int i = 0; i < holderCount; i++) {
        ValuesHolder holder = animator.values[i];
        Object[] setterArgs = holder.setterArgs;
        Object target = animator.target;
        FloatSetter floatSetter = holder.floatSetter;
        if (floatSetter != null) {
          floatSetter.setValue(target, holder.animatedValue);
        } else {
          ValueProperty property = holder.property;
          if (property != null) {
            property.setValue(target, holder.animatedValue);
          } else if (holder.setter != null) {
            try {
              setterArgs[0] = holder.animatedValue;
              holder.setter.invoke(target, setterArgs);
            } catch (InvocationTargetException e) {
              Log.e("PropertyValuesHolder", e.toString());
            } catch (IllegalAccessException e) {
              Log.e("PropertyValuesHolder", e.toString());
            }
          }
        }
      }
    }
    // True only when the fraction reached 1 while iterationCount was non-negative.
    return done;
  }

  public abstract void startAnimation();

  public final void finishAnimation() {
    ((ArrayList) animations.get()).remove(this);
    ((ArrayList) pendingAnimations.get()).remove(this);
    ((ArrayList) activeAnimations.get()).remove(this);
    // After reset, a later frame takes the first-frame branch; startDelay is already -1 by then,
    // so startTime is simply set to the current time.
    this.playState = 0;
    if ((this.endPending) && (this.listeners != null)) {
      // The listeners are copied so that a listener changing the list does not disturb this loop.
      ArrayList listenersCopy = (ArrayList) this.listeners.clone();
      int size = listenersCopy.size();
      for (int i = 0; i < size; ++i)
        ((HolderAnimationListener) listenersCopy.get(i)).onAnimationEnd();
    }
    // Cleared so that another finish without a new promotion does not fire the end listeners
    // again.
    this.endPending = false;
  }

  public final void cancel() {
    // This is a no-op unless the animation is running, pending or delayed.
    if ((this.playState != 0) || (((ArrayList) pendingAnimations.get()).contains(this)) || (((ArrayList) activeAnimations.get()).contains(this))) {
      if ((this.endPending) && (this.listeners != null)) {
        for (HolderAnimationListener listener : (ArrayList<HolderAnimationListener>) this.listeners.clone()) {
          listener.getClass();
        }
      }
      finishAnimation();
    }
  }

  public final void setValues(ValuesHolder... newValues) {
    int count = newValues.length;
    this.values = newValues;
    // For duplicate property names the later holder wins in the map, while the values array keeps
    // both.
    this.valuesByName = new HashMap(count);
    for (int i = 0; i < count; ++i) {
      ValuesHolder holder = newValues[i];
      this.valuesByName.put(holder.propertyName, holder);
    }

    this.initialized = false;
  }

  static
  {
    animations = new ListThreadLocal(4);

    pendingAnimations = new ListThreadLocal(5);

    activeAnimations = new ListThreadLocal(6);

    endingAnimations = new ListThreadLocal(7);

    readyAnimations = new ListThreadLocal(8);
  }
}
