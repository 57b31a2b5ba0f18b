package advertise;

import android.app.Activity;
import android.os.Bundle;

public abstract class InterstitialAd2 extends AdUnit {

    /**
     * Shows the ad inside the given activity and reports events through callback.
     */
    public abstract void show(Activity activity, Bundle bundle, DelegateAdListener callback);

}
