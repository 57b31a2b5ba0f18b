/*
 * Runnable that starts the billing connection for an iCDPayGooglePlayPay activity held through a
 * weak reference. When isActivityDead reports the activity gone, run does nothing.
 */
package app.pay;

import com.ralmetix.BillingConnection;
import com.ralmetix.BillingHelper;
import com.ralmetix.ConnectionListener;
import com.ralmetix.app.iCDPayGooglePlayPay;
import com.fenlevel.home.WindowPlayCallback;

import java.lang.ref.WeakReference;

public final class BillingConnectTask implements Runnable {

    public final WeakReference activityRef;


    public BillingConnectTask(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public final void run() {

        iCDPayGooglePlayPay activity = (iCDPayGooglePlayPay) this.activityRef.get();
        if (!com.facebook.appevents.i.isActivityDead(activity)) {
            int DEFAULT_FLAG = iCDPayGooglePlayPay.DEFAULT_CODE;
            // Without a BillingHelper the activity is closed. Otherwise connection results go
            // through a ConnectionListener wrapping a WindowPlayCallback on a fresh weak
            // reference. When the helper holds no BillingConnection, no connection is started and
            // the activity stays open.
            if (activity.billing == null) {
                activity.closeAndFinish();
            } else {
                WeakReference activityRef = new WeakReference(activity);
                BillingHelper billingHelper = activity.billing;
                WindowPlayCallback windowPlayCallback = new WindowPlayCallback(activityRef, false);
                ConnectionListener connectionListener = new ConnectionListener(windowPlayCallback);
                BillingConnection connection = billingHelper.billing;
                if (connection != null) {
                    connection.startConnection(connectionListener);
                }

            }
        }
    }

}
