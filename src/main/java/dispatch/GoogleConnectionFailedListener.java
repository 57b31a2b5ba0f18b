/*
 * Passes each failed Google Play services connection result straight to mb.a. The listener holds
 * no state, so one instance can serve any number of clients.
 */
package dispatch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.mb;

public final class GoogleConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        mb.a(connectionResult);
    }
}
