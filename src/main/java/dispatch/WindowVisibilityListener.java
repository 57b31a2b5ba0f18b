/*
 * Forwards every window visibility change that a ViewTreeObserver reports, together with its
 * visibility value, to Eo.a along with the channel given at construction.
 */
package dispatch;

import android.view.ViewTreeObserver;

import com.inmobi.media.Eo;

import kotlinx.coroutines.channels.t_2;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final t_2 channel;

    public WindowVisibilityListener(t_2 channel) {
        this.channel = channel;
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        Eo.a(this.channel, i);
    }
}
