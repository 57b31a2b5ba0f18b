/*
 * Callbacks a countdown view fires when it starts and on each tick.
 */
package countdown;

import com.tormelin.widgets.CustomCountDowView;

/**
 * 倒计时监听
 */
public interface CountDownListener {

    void onStart(CustomCountDowView window);

    void onTick(CustomCountDowView window);
}
