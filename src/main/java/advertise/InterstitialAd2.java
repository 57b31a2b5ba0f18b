package advertise;

import android.app.Activity;
import android.os.Bundle;

public abstract class InterstitialAd2 extends AdUnit {

    /** Drops the loaded ad and its callbacks. */
    public abstract void release();

    public abstract boolean isExpired();

    /** Ready while it has not expired. */
    @Override
    public boolean isReady() {
        return !isExpired();
    }

    /**
     * Shows the ad inside the given activity and reports events through callback.
     */
    public abstract void show(Activity activity, Bundle bundle, DelegateAdListener callback);

}
