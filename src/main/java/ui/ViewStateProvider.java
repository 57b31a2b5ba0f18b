/*
 * The view state that NullCachePolicy answers with its neutral values: the ad shown in a view
 * (config, type, state), its scale and alpha, attach and detach, swipe-to-dismiss and the
 * window's system UI flags.
 */
package ui;

import android.view.View;
import android.view.Window;

import cache.CacheItem;

public interface ViewStateProvider {
    CacheItem getAdConfig();

    int getAdType();

    float getAlpha();

    float getScale();

    boolean isEmpty();

    boolean isSaReady();

    void onViewAttached(View view);

    void onViewDetached(View view);

    void onAdStateChanged(int state);

    boolean shouldDismiss(float progress);

    boolean canSwipe(float progress);

    void setSystemUiMode(Window window, int mode);

    void setStatusBarTransparent(Window window);
}
