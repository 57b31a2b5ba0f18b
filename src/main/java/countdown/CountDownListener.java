/*
 * Callbacks a countdown view fires: when it starts, on each tick, and when it reaches zero (under the
 * name the shop's countdowns give it, startCountdown); pauseCountdown is there for owners that pause
 * it. A listener overrides the ones it needs.
 */
package countdown;

import com.tormelin.widgets.CustomCountDowView;

/**
 * 倒计时监听
 */
public interface CountDownListener {

    default void onStart(CustomCountDowView window) {
    }

    default void onTick(CustomCountDowView window) {
    }

    default void startCountdown(CustomCountDowView window) {
    }

    default void pauseCountdown(CustomCountDowView window) {
    }
}
