/*
 * Forwards account updates to EventBus along with the weakly held activity. A DispatchRunnable of
 * kind 12 carries the response. The boolean flag is ignored. Errors and warnings are dropped.
 */
package fenlevel.callback;

import android.app.Activity;

import app.dispatch.DispatchRunnable;
import app.view.cache.EventBus;
import com.fenlevel.network.data.AccountRespVO;

import java.lang.ref.WeakReference;

public final class AccountListener implements com.fenlevel.user.AccountListener {
    public final WeakReference activityRef;

    public AccountListener(WeakReference weakReference) {
        this.activityRef = weakReference;
    }

    @Override
    public final void onAccountUpdated(final AccountRespVO vo, boolean z) {
        // The reference may already be cleared, in which case null is passed as the activity.
        EventBus.post((Activity) this.activityRef.get(), new DispatchRunnable(12, this, vo));
    }

    @Override
    public final void onError(String str) {
    }

    @Override
    public final void onWarning(String str) {
    }
}
