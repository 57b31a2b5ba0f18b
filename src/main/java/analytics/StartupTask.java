/*
 * Runnable that performs one of two remote-config steps, chosen by the action code given at
 * construction.
 */
package analytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.tormelin.analytics.AnalyticsImpl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.router.TaskDispatcher;

public final class StartupTask implements Runnable {
    public final AnalyticsImpl impl;
    public final int action;

    public StartupTask(AnalyticsImpl analyticsImpl, int i) {
        action = i;
        impl = analyticsImpl;
    }

    @Override
    public final void run() {
        // Only 0 selects registration on impl; every other value starts a Firebase
        // fetchAndActivate whose completion goes to a TaskDispatcher built around this task.
        switch (action) {
            case 0:
                AnalyticsImpl.runRegisterRemoteConfigUpdate(impl);
                return;
            default:
                FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener((OnCompleteListener) new TaskDispatcher(this, 24));
                return;
        }
    }
}
