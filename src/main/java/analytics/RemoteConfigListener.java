/*
 * Reacts to Firebase Remote Config real-time updates for an AnalyticsImpl by activating the newly
 * fetched values.
 */
package analytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.tormelin.analytics.AnalyticsImpl;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public final class RemoteConfigListener implements ConfigUpdateListener {
    public final AnalyticsImpl impl;

    public RemoteConfigListener(AnalyticsImpl analyticsImpl) {
        this.impl = analyticsImpl;
    }

    /**
     * Errors from the update stream are ignored; nothing is retried or logged here.
     */
    @Override
    public final void onError(FirebaseRemoteConfigException firebaseRemoteConfigException) {
    }

    @Override
    public final void onUpdate(ConfigUpdate configUpdate) {
        // Activation completes asynchronously, and ResponseWrapper receives the result with this
        // listener attached.
        FirebaseRemoteConfig.getInstance().activate().addOnCompleteListener((OnCompleteListener) new ResponseWrapper(this));
    }
}
