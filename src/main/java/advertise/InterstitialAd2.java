package advertise;

import android.app.Activity;
import android.os.Bundle;

public abstract class InterstitialAd2 extends AdUnit {

    /** Drops the loaded ad and its callbacks. */
    public abstract void release();

    public abstract boolean isExpired();

    /** Ready once it has expired (shown, or too old): its callers drop a ready unit, show or keep one that isn't. */
    @Override
    public boolean isReady() {
        return isExpired();
    }

    /**
     * Shows the ad inside the given activity and reports events through callback.
     */
    public abstract void show(Activity activity, Bundle bundle, DelegateAdListener callback);

}
